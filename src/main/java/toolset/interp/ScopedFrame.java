package toolset.interp;

import toolset.FunctionNamespace;
import toolset.ScopeFactory;

/**
 * A lexical frame over the namespace and local slots it is given.
 */
public class ScopedFrame extends Frame {

    /** The visitor and scope factory come as createFrame hands them; this frame keeps neither. */
    public ScopedFrame(BaseInterpreter interpreter, ScriptVisitor visitor, ScopeFactory scopeFactory,
            FunctionNamespace namespace, LocalVars locVars) {
        super(interpreter, namespace, locVars);
    }

    @Override
    boolean isLexicalFrame() {
        return true;
    }
}
