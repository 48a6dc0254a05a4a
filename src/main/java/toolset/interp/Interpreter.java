package toolset.interp;

import toolset.c.ASTArrayAccess;
import toolset.c.ASTAssignment;
import toolset.c.ASTEQNode;
import toolset.c.ASTIdentifier;
import toolset.c.ASTNENode;
import toolset.c.ASTNullpNode;
import toolset.c.ASTReference;
import toolset.c.ASTTernaryNode;
import toolset.c.JexlNode;
import toolset.EngineContext;
import toolset.FunctionNamespace;
import toolset.ScopeFactory;

/**
 * Interpreter that resolves identifiers against local variables and namespaces and creates its own frames.
 */
public class Interpreter extends BaseInterpreter {

	static Object resolveIdentifier(final Frame frame, final LocalVars locVars, final Options opts,
			final ASTIdentifier node) {
		int symbol = node.getSymbol();
		// Strict options make every identifier lexical, even one the node itself does not mark as
		// lexical.
		boolean lexical = frame.options.isStrict() || node.isLexical();
		// A shaded name is read from the frame only in lexical mode. Otherwise it falls through to
		// locals and the namespace.
		if (lexical && node.isShaded()) {
			return frame.getShadedVariable(node, node.getName());
		}
		// A negative symbol means there is no local slot, so the locals are skipped entirely.
		if (symbol >= 0 && locVars.has(symbol)) {
			Object value = locVars.get(symbol);
			// A slot holding Sentinel.MARKER counts as unset. Lookup falls through to the
			// namespace instead of returning the marker.
			if (value != Sentinel.MARKER) {
				return value;
			}
		}
		final String name = node.getName();
		Object value = frame.namespace.lookup(name);
		// A null stored under a known name is returned as null, without going to resolveUnknown.
		if (value == null && !frame.namespace.containsName(name)) {
			// an unknown name is tolerated when declared or assigned in a lexical frame, or when referenced
			boolean checked = frame.isLexicalFrame() && (symbol >= 0 || node.jjtGetParent() instanceof ASTAssignment)
					|| node.jjtGetParent() instanceof ASTReference;
			if (!checked) {
				value = frame.resolveUnknown(node, name, true);
			}
		}
		return value;
	}

	/**
	 * Determines if an AST node is the checked operand of a ternary, null-coalescing or comparison expression.
	 *
	 * @param frame the frame
	 * @param node the node
	 * @return true if checked, false otherwise
	 */
	static boolean isNullChecked(final Frame frame, final JexlNode node) {
		JexlNode child = node;
		JexlNode parent = child.jjtGetParent();
		// Reference and array-access parents are climbed, so a nested operand counts as checked
		// when its outermost such parent is the first child of the check. Any other parent ends
		// the walk with false.
		while (parent != null) {
			if (parent instanceof ASTTernaryNode) {
				// the first child of a ternary is checked for null
				return child == parent.jjtGetChild(0);
			} else if (parent instanceof ASTNullpNode) {
				// the first child of a null-safe is checked for null
				return child == parent.jjtGetChild(0);
			} else if (parent instanceof ASTEQNode) {
				// the first child of an equality is checked
				return child == parent.jjtGetChild(0);
			} else if (parent instanceof ASTNENode) {
				// the first child of an inequality is checked
				return child == parent.jjtGetChild(0);
			} else if (parent instanceof ASTReference || parent instanceof ASTArrayAccess) {
				// there is no check for nullness; go up the ladder
				child = parent;
				parent = parent.jjtGetParent();
				continue;
			}
			break;
		}
		return false;
	}

	/** Resolves the identifier in the frame handed as data. */
	@Override
	protected Object visit(final ASTIdentifier node, final Object data) {
		final Frame frame = (Frame) data;
		return resolveIdentifier(frame, frame.locals, frame.options, node);
	}

	public Interpreter() {
	}

	public Interpreter(final EngineContext e) {
		super(e);
	}

	@Override
	protected Frame createFrame(FunctionNamespace namespace, LocalVars locVars, ScopeFactory scopeFactory) {
		return new ScopedFrame(this, this, scopeFactory, namespace, locVars);
	}

	@Override
	protected Frame createScope(Source src) {
		return new LazyFrame(this, src);
	}
}
