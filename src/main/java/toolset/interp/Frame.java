package toolset.interp;

import toolset.FunctionNamespace;
import toolset.c.ASTIdentifier;
import toolset.c.JexlNode;

/**
 * Where an interpreter resolves identifiers: its options, its local slots and the namespace names fall back to.
 */
public abstract class Frame {
    final Options options;
    final FunctionNamespace namespace;
    final LocalVars locals;

    Frame(BaseInterpreter interpreter, FunctionNamespace namespace, LocalVars locals) {
        this.options = interpreter.options;
        this.namespace = namespace;
        this.locals = locals;
    }

    /** Whether an unknown name that is declared or assigned here is tolerated. */
    abstract boolean isLexicalFrame();

    /** Reads a shaded name from its own slot only; an unset slot makes it an unknown name. */
    Object getShadedVariable(ASTIdentifier node, String name) {
        int symbol = node.getSymbol();
        Object value = locals.has(symbol) ? locals.get(symbol) : Sentinel.MARKER;
        return value != Sentinel.MARKER ? value : resolveUnknown(node, name, true);
    }

    /** Gives null for a node whose nullness is checked, else fails naming the variable. */
    Object resolveUnknown(JexlNode node, String name, boolean undefined) {
        if (Interpreter.isNullChecked(this, node)) {
            return null;
        }
        throw new IllegalStateException("undefined variable " + name);
    }
}
