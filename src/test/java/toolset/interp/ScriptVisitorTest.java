/*
 * Tests for ScriptVisitor: that a subclass overriding only the identifier visit still reaches
 * every identifier in a mixed tree, and how acceptWrapped and acceptHolder treat NodeRef and other
 * wrappers under the Toggles raw and wrapped switches. Each test gathers identifier names through
 * the shared visitor and checks the returned object.
 */
package toolset.interp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import toolset.NodeWrapper;
import toolset.Wrapper;
import toolset.c.ASTAddNode;
import toolset.c.ASTAndNode;
import toolset.c.ASTAssignment;
import toolset.c.ASTBlock;
import toolset.c.ASTIdentifier;
import toolset.c.ASTIfStatement;
import toolset.c.ASTJexlScript;
import toolset.c.ASTNotNode;
import toolset.c.ASTNullpNode;
import toolset.c.ASTNumberLiteral;
import toolset.c.ASTReference;
import toolset.c.JexlNode;

public class ScriptVisitorTest {
    private final List<String> names = new ArrayList<>();
    private final Object data = new Object();
    /**
     * Records each identifier name in visit order and returns the incoming data unchanged, so
     * tests can check both order and result identity.
     */
    private final ScriptVisitor visitor = new ScriptVisitor() {
        @Override
        protected Object visit(ASTIdentifier identifier, Object data) {
            names.add(identifier.getName());
            return data;
        }
    };

    /**
     * Adds children at indices 0 to n-1 in argument order, so the tree's child order matches the
     * order written in the test.
     */
    static <T extends JexlNode> T node(T parent, JexlNode... children) {
        for (int i = 0; i < children.length; i++) {
            parent.jjtAddChild(children[i], i);
        }
        return parent;
    }

    static ASTIdentifier id(String name) {
        return new ASTIdentifier(name, -1, false, false);
    }

    /**
     * Resets both global switches after every test so a toggle set in one test cannot leak into
     * the next.
     */
    @After
    public void switchesOff() {
        Toggles.setRaw(false);
        Toggles.setWrapped(false);
    }

    @Test
    public void overridingOneKindStillWalksAllOthers() {
        JexlNode script = node(new ASTJexlScript(),
                node(new ASTIfStatement(), node(new ASTAndNode(), id("a"), node(new ASTNotNode(), id("b"))),
                        node(new ASTBlock(), node(new ASTAssignment(), id("c"),
                                node(new ASTAddNode(), id("d"), new ASTNumberLiteral())))),
                node(new ASTNullpNode(), node(new ASTReference(), id("e")), id("f")));
        assertSame(data, script.jjtAccept(visitor, data));
        // Depth-first, left to right: a and b from the condition, c and d from the assignment,
        // then e and f from the last child.
        assertEquals(List.of("a", "b", "c", "d", "e", "f"), names);
    }

    @Test
    public void acceptWrappedVisitsNodeRefUnlessRaw() {
        NodeRef ref = new NodeRef(id("a"));
        assertSame(data, visitor.acceptWrapped(ref, data));
        assertNull(visitor.acceptWrapped(new NodeWrapper() { }, data));
        Toggles.setRaw(true);
        // With raw on, the reference itself is returned and no name is recorded, so names still
        // holds only "a".
        assertSame(ref, visitor.acceptWrapped(ref, data));
        assertEquals(List.of("a"), names);
    }

    @Test
    public void acceptHolderVisitsNodeRefOnlyWhenWrapped() {
        NodeRef ref = new NodeRef(id("a"));
        // With wrapped off, the ref comes back unvisited and no name is recorded.
        assertSame(ref, visitor.acceptHolder(ref, data));
        Toggles.setWrapped(true);
        assertSame(data, visitor.acceptHolder(ref, data));
        assertNull(visitor.acceptHolder(new Wrapper() { }, data));
        assertEquals(List.of("a"), names);
    }
}
