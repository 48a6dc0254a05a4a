package toolset.c;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a script tree, with its parent and its children in order.
 */
public abstract class JexlNode {
    private JexlNode parent;
    private final List<JexlNode> children = new ArrayList<>();

    public JexlNode jjtGetParent() {
        return parent;
    }

    public JexlNode jjtGetChild(int i) {
        return children.get(i);
    }

    /** Inserts the child at index i and makes this node its parent. */
    public void jjtAddChild(JexlNode child, int i) {
        children.add(i, child);
        child.parent = this;
    }

    /** Calls the visitor's overload for this node's own type. */
    public abstract Object jjtAccept(ParserVisitor visitor, Object data);

    /** Accepts each child in order with the same data, and returns that data. */
    public Object childrenAccept(ParserVisitor visitor, Object data) {
        for (JexlNode child : children) {
            child.jjtAccept(visitor, data);
        }
        return data;
    }
}
