/*
 * Walks a parsed script tree by giving every node type a visit that forwards to that node's
 * children, so a subclass can override only the node types it cares about and still reach every
 * nested node. Each override hands the same data object unchanged to every child through
 * visitChildren and returns whatever the node's childrenAccept yields. Two entry points,
 * acceptWrapped and acceptHolder, take values that may wrap a node. A NodeRef is unwrapped and its
 * node is dispatched back into this visitor, any other value gives null, and under the other
 * toggle setting the argument is returned untouched.
 */
package toolset.interp;

import toolset.c.ASTAddNode;
import toolset.c.ASTAndNode;
import toolset.c.ASTAnnotatedStatement;
import toolset.c.ASTAnnotation;
import toolset.c.ASTArguments;
import toolset.c.ASTArrayAccess;
import toolset.c.ASTArrayLiteral;
import toolset.c.ASTAssignment;
import toolset.c.ASTBitwiseAndNode;
import toolset.c.ASTBitwiseComplNode;
import toolset.c.ASTBitwiseOrNode;
import toolset.c.ASTBitwiseXorNode;
import toolset.c.ASTBlock;
import toolset.c.ASTBreak;
import toolset.c.ASTConstructorNode;
import toolset.c.ASTContinue;
import toolset.c.ASTDecrementGetNode;
import toolset.c.ASTDefineVars;
import toolset.c.ASTDivNode;
import toolset.c.ASTDoWhileStatement;
import toolset.c.ASTEQNode;
import toolset.c.ASTEQSNode;
import toolset.c.ASTERNode;
import toolset.c.ASTEWNode;
import toolset.c.ASTEmptyFunction;
import toolset.c.ASTExtendedLiteral;
import toolset.c.ASTFalseNode;
import toolset.c.ASTForeachStatement;
import toolset.c.ASTFunctionNode;
import toolset.c.ASTGENode;
import toolset.c.ASTGTNode;
import toolset.c.ASTGetDecrementNode;
import toolset.c.ASTGetIncrementNode;
import toolset.c.ASTIdentifier;
import toolset.c.ASTIdentifierAccess;
import toolset.c.ASTIfStatement;
import toolset.c.ASTIncrementGetNode;
import toolset.c.ASTInstanceOf;
import toolset.c.ASTJexlScript;
import toolset.c.ASTJxltLiteral;
import toolset.c.ASTLENode;
import toolset.c.ASTLTNode;
import toolset.c.ASTMapEntry;
import toolset.c.ASTMapLiteral;
import toolset.c.ASTMethodNode;
import toolset.c.ASTModNode;
import toolset.c.ASTMulNode;
import toolset.c.ASTNENode;
import toolset.c.ASTNESNode;
import toolset.c.ASTNEWNode;
import toolset.c.ASTNRNode;
import toolset.c.ASTNSWNode;
import toolset.c.ASTNotInstanceOf;
import toolset.c.ASTNotNode;
import toolset.c.ASTNullLiteral;
import toolset.c.ASTNullpNode;
import toolset.c.ASTNumberLiteral;
import toolset.c.ASTOrNode;
import toolset.c.ASTQualifiedIdentifier;
import toolset.c.ASTRangeNode;
import toolset.c.ASTReference;
import toolset.c.ASTReferenceExpression;
import toolset.c.ASTRegexLiteral;
import toolset.c.ASTReturnStatement;
import toolset.c.ASTSWNode;
import toolset.c.ASTSetAddNode;
import toolset.c.ASTSetAndNode;
import toolset.c.ASTSetDivNode;
import toolset.c.ASTSetLiteral;
import toolset.c.ASTSetModNode;
import toolset.c.ASTSetMultNode;
import toolset.c.ASTSetOrNode;
import toolset.c.ASTSetShiftLeftNode;
import toolset.c.ASTSetShiftRightNode;
import toolset.c.ASTSetShiftRightUnsignedNode;
import toolset.c.ASTSetSubNode;
import toolset.c.ASTSetXorNode;
import toolset.c.ASTShiftLeftNode;
import toolset.c.ASTShiftRightNode;
import toolset.c.ASTShiftRightUnsignedNode;
import toolset.c.ASTSizeFunction;
import toolset.c.ASTStringLiteral;
import toolset.c.ASTSubNode;
import toolset.c.ASTTernaryNode;
import toolset.c.ASTThrowStatement;
import toolset.c.ASTTrueNode;
import toolset.c.ASTTryResources;
import toolset.c.ASTTryStatement;
import toolset.c.ASTUnaryMinusNode;
import toolset.c.ASTUnaryPlusNode;
import toolset.c.ASTVar;
import toolset.c.ASTWhileStatement;
import toolset.c.JexlNode;
import toolset.c.ParserVisitor;
import toolset.NodeWrapper;
import toolset.Wrapper;

/**
 * Refines the parser visitor to visit the children of every node and to treat node references (which may be
 * wrapped).
 */
public class ScriptVisitor extends ParserVisitor {

    /**
     * Operator nodes such as addition are not evaluated here: both operands are visited with the
     * same data and no arithmetic takes place, so any evaluation has to come from a subclass
     * override.
     */
    @Override
    protected Object visit(ASTAddNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTAndNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTAnnotatedStatement statement, Object data) {
        return visitChildren(statement, data);
    }

    @Override
    protected Object visit(ASTAnnotation annotation, Object data) {
        return visitChildren(annotation, data);
    }

    @Override
    protected Object visit(ASTArguments arguments, Object data) {
        return visitChildren(arguments, data);
    }

    @Override
    protected Object visit(ASTArrayAccess access, Object data) {
        return visitChildren(access, data);
    }

    @Override
    protected Object visit(ASTArrayLiteral literal, Object data) {
        return visitChildren(literal, data);
    }

    @Override
    protected Object visit(ASTAssignment assignment, Object data) {
        // An assignment visits its target and its value as ordinary children and stores nothing,
        // so any recorded effect has to come from a subclass, for example through the data object.
        return visitChildren(assignment, data);
    }

    @Override
    protected Object visit(ASTBitwiseAndNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTBitwiseComplNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTBitwiseOrNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTBitwiseXorNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTBlock block, Object data) {
        // Statements of a block are visited with the same data; no new scope or frame is created
        // for the block by this default.
        return visitChildren(block, data);
    }

    @Override
    protected Object visit(ASTBreak astb, Object data) {
        // A break is only traversed, not acted on, and no loop is exited, so code that relies on
        // early exit must override this visit.
        return visitChildren(astb, data);
    }

    @Override
    protected Object visit(ASTConstructorNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTContinue astc, Object data) {
        // Like break, a continue has no control effect here; the enclosing loop is not iterated in
        // the first place, since its children are visited just once.
        return visitChildren(astc, data);
    }

    @Override
    protected Object visit(ASTDecrementGetNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTDefineVars vars, Object data) {
        return visitChildren(vars, data);
    }

    @Override
    protected Object visit(ASTDivNode node, Object data) {
        return visitChildren(node, data);
    }

    /**
     * A do-while is not looped: each of its children is visited exactly once, whatever its
     * condition would evaluate to.
     */
    @Override
    protected Object visit(ASTDoWhileStatement statement, Object data) {
        return visitChildren(statement, data);
    }

    @Override
    protected Object visit(ASTEmptyFunction function, Object data) {
        return visitChildren(function, data);
    }

    @Override
    protected Object visit(ASTEQNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTEQSNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTERNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTEWNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTExtendedLiteral literal, Object data) {
        return visitChildren(literal, data);
    }

    @Override
    protected Object visit(ASTFalseNode node, Object data) {
        return visitChildren(node, data);
    }

    /**
     * Foreach is not iterated: each child of the loop is visited once, regardless of what the
     * iterable would hold at run time.
     */
    @Override
    protected Object visit(ASTForeachStatement statement, Object data) {
        return visitChildren(statement, data);
    }

    /**
     * A function definition is descended into right away, so its body is visited at the point of
     * definition and not when the function is called.
     */
    @Override
    protected Object visit(ASTFunctionNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTGENode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTGetDecrementNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTGetIncrementNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTGTNode node, Object data) {
        return visitChildren(node, data);
    }

    /**
     * An identifier resolves to nothing by default, and the result is only what childrenAccept
     * returns for this node. Interpreter declares its own identifier visit, which reads the frame
     * from data and looks the name up in locals and the namespace.
     */
    @Override
    protected Object visit(ASTIdentifier identifier, Object data) {
        return visitChildren(identifier, data);
    }

    @Override
    protected Object visit(ASTIdentifierAccess access, Object data) {
        return visitChildren(access, data);
    }

    /**
     * Every child of the if statement is visited, so the condition selects no branch in this
     * default walk.
     */
    @Override
    protected Object visit(ASTIfStatement statement, Object data) {
        return visitChildren(statement, data);
    }

    @Override
    protected Object visit(ASTIncrementGetNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTInstanceOf of, Object data) {
        return visitChildren(of, data);
    }

    /**
     * The script node is the usual starting point; visiting it reaches every statement below
     * through these forwarding visits.
     */
    @Override
    protected Object visit(ASTJexlScript script, Object data) {
        return visitChildren(script, data);
    }

    @Override
    protected Object visit(ASTJxltLiteral literal, Object data) {
        return visitChildren(literal, data);
    }

    @Override
    protected Object visit(ASTLENode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTLTNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTMapEntry entry, Object data) {
        return visitChildren(entry, data);
    }

    @Override
    protected Object visit(ASTMapLiteral literal, Object data) {
        return visitChildren(literal, data);
    }

    @Override
    protected Object visit(ASTMethodNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTModNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTMulNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTNENode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTNESNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTNEWNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTNotInstanceOf of, Object data) {
        return visitChildren(of, data);
    }

    @Override
    protected Object visit(ASTNotNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTNRNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTNSWNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTNullLiteral literal, Object data) {
        return visitChildren(literal, data);
    }

    @Override
    protected Object visit(ASTNullpNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTNumberLiteral literal, Object data) {
        return visitChildren(literal, data);
    }

    @Override
    protected Object visit(ASTOrNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTQualifiedIdentifier identifier, Object data) {
        return visitChildren(identifier, data);
    }

    @Override
    protected Object visit(ASTRangeNode node, Object data) {
        return visitChildren(node, data);
    }

    /**
     * Each segment of a reference is visited with the same data, and no member or property lookup
     * takes place between segments.
     */
    @Override
    protected Object visit(ASTReference reference, Object data) {
        return visitChildren(reference, data);
    }

    @Override
    protected Object visit(ASTReferenceExpression expression, Object data) {
        return visitChildren(expression, data);
    }

    @Override
    protected Object visit(ASTRegexLiteral literal, Object data) {
        return visitChildren(literal, data);
    }

    @Override
    protected Object visit(ASTReturnStatement statement, Object data) {
        return visitChildren(statement, data);
    }

    @Override
    protected Object visit(ASTSetAddNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSetAndNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSetDivNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSetLiteral literal, Object data) {
        return visitChildren(literal, data);
    }

    @Override
    protected Object visit(ASTSetModNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSetMultNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSetOrNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSetShiftLeftNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSetShiftRightNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSetShiftRightUnsignedNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSetSubNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSetXorNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTShiftLeftNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTShiftRightNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTShiftRightUnsignedNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSizeFunction function, Object data) {
        return visitChildren(function, data);
    }

    @Override
    protected Object visit(ASTStringLiteral literal, Object data) {
        return visitChildren(literal, data);
    }

    @Override
    protected Object visit(ASTSubNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTSWNode node, Object data) {
        return visitChildren(node, data);
    }

    /**
     * No branch of a ternary is selected: the condition and both alternatives are all visited as
     * plain children.
     */
    @Override
    protected Object visit(ASTTernaryNode node, Object data) {
        return visitChildren(node, data);
    }

    /**
     * A throw statement only visits its expression and raises no exception itself.
     */
    @Override
    protected Object visit(ASTThrowStatement statement, Object data) {
        return visitChildren(statement, data);
    }

    @Override
    protected Object visit(ASTTrueNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTTryResources resources, Object data) {
        return visitChildren(resources, data);
    }

    /**
     * No exception handling is added here, so anything thrown while visiting the try's children
     * propagates to the caller unchanged.
     */
    @Override
    protected Object visit(ASTTryStatement statement, Object data) {
        return visitChildren(statement, data);
    }

    @Override
    protected Object visit(ASTUnaryMinusNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTUnaryPlusNode node, Object data) {
        return visitChildren(node, data);
    }

    @Override
    protected Object visit(ASTVar var, Object data) {
        return visitChildren(var, data);
    }

    @Override
    protected Object visit(ASTWhileStatement statement, Object data) {
        // As with the other loops, a while statement's children are visited once and the condition
        // never repeats the body.
        return visitChildren(statement, data);
    }

    /** Visits under the assumption the node is wrapped. see {@link NodeRef} */
    public Object acceptWrapped(NodeWrapper node, Object data) {
        // Unwrapping happens only while the raw toggle is off. When it is on, the wrapper itself
        // is returned and no node is visited at all.
        if (!Toggles.isRaw()) {
            if (node instanceof NodeRef) {
                // Dispatching through jjtAccept makes the visit overload for the concrete node
                // type run. For example, a NodeRef around an addition node reaches
                // visit(ASTAddNode), which then visits both operands with the same data.
                return ((NodeRef) node).getNode().jjtAccept(this, data);
            } else {
                // Any wrapper that is not a NodeRef yields null while the raw toggle is off, so
                // null here means nothing was visited.
                return null;
            }
        }
        return node;
    }

    /**
     * This is the single point through which all the default visits descend. Overriding it changes
     * traversal for every node type at once, for instance to stop descent or to combine child
     * results.
     */
    protected Object visitChildren(JexlNode node, Object data) {
        // The visitor passes itself, so each child is dispatched back to its matching visit
        // overload, and the recursion continues until nodes with no children are reached.
        return node.childrenAccept(this, data);
    }

    /** Visits under the assumption the node is wrapped. see {@link NodeRef} */
    public Object acceptHolder(Wrapper holder, Object data) {
        // This entry tests the wrapped toggle rather than the raw one. Unwrapping happens only
        // while it is on; when it is off, the holder is returned as given without visiting.
        if (Toggles.isWrapped()) {
            if (holder instanceof NodeRef) {
                // A wrapped node reference; need to get the actual node and travel
                return ((NodeRef) holder).getNode().jjtAccept(this, data);
            } else {
                // A holder that is not a NodeRef gives null while the wrapped toggle is on,
                // matching the null that acceptWrapped returns for non-NodeRef wrappers.
                return null;
            }
        }
        return holder;
    }

}
