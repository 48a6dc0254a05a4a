package toolset.interp;

import toolset.NodeWrapper;
import toolset.Wrapper;
import toolset.c.JexlNode;

/**
 * A wrapper holding one node, which ScriptVisitor unwraps and visits.
 */
public class NodeRef implements NodeWrapper, Wrapper {
    private final JexlNode node;

    public NodeRef(JexlNode node) {
        this.node = node;
    }

    public JexlNode getNode() {
        return node;
    }
}
