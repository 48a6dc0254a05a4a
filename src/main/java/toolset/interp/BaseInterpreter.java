package toolset.interp;

import toolset.EngineContext;
import toolset.FunctionNamespace;
import toolset.ScopeFactory;
import toolset.c.JexlNode;

/**
 * An interpreter evaluates a node with the frame it creates as the visit's data.
 */
public abstract class BaseInterpreter extends ScriptVisitor {
    /** The options of the frames this interpreter creates. */
    final Options options;

    protected BaseInterpreter() {
        this.options = new Options(false);
    }

    protected BaseInterpreter(final EngineContext e) {
        this.options = e.getOptions();
    }

    protected abstract Frame createFrame(FunctionNamespace namespace, LocalVars locVars, ScopeFactory scopeFactory);

    protected abstract Frame createScope(Source src);

    /** Evaluates the node in a frame over the namespace and local slots. */
    public Object evaluate(JexlNode node, FunctionNamespace namespace, LocalVars locVars, ScopeFactory scopeFactory) {
        return node.jjtAccept(this, createFrame(namespace, locVars, scopeFactory));
    }

    /** Evaluates the node in a frame over the source. */
    public Object evaluate(JexlNode node, Source src) {
        return node.jjtAccept(this, createScope(src));
    }
}
