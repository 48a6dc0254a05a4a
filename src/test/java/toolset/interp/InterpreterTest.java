/*
 * Tests how identifiers resolve in the two kinds of frame. scoped runs the four-argument evaluate
 * over a Source and LocalVars, while the two-argument evaluate builds its frame from a Source
 * alone. LOOSE has the default non-strict options, and STRICT gets strict ones from an
 * EngineContext lambda. Identifiers are hung under parent nodes because the outcome for an unknown
 * name depends on its ancestors.
 */
package toolset.interp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static toolset.interp.ScriptVisitorTest.node;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import toolset.c.ASTAddNode;
import toolset.c.ASTArrayAccess;
import toolset.c.ASTAssignment;
import toolset.c.ASTEQNode;
import toolset.c.ASTIdentifier;
import toolset.c.ASTNENode;
import toolset.c.ASTNullpNode;
import toolset.c.ASTReference;
import toolset.c.ASTTernaryNode;
import toolset.c.JexlNode;

public class InterpreterTest {
    private static final Interpreter LOOSE = new Interpreter();
    private static final Interpreter STRICT = new Interpreter(() -> new Options(true));
    private static final Source NONE = new Source(Map.of());

    private static ASTIdentifier id(String name, int symbol) {
        return new ASTIdentifier(name, symbol, false, false);
    }

    private static Object scoped(Interpreter interpreter, JexlNode node, Map<String, ?> names, Object... slots) {
        return interpreter.evaluate(node, new Source(names), new LocalVars(slots), null);
    }

    @Test
    public void scopedFrameReadsSlotThenNamespace() {
        assertEquals(7, scoped(LOOSE, id("a", 0), Map.of("a", 3), 7));
        // MARKER leaves slot 0 unset, so the read falls back to the namespace and yields 3 instead
        // of failing.
        assertEquals(3, scoped(LOOSE, id("a", 0), Map.of("a", 3), Sentinel.MARKER));
        // Symbol -1 has no slot. singletonMap is used because Map.of rejects null values, and a
        // name mapped to null must read as null, not as unknown.
        assertNull(scoped(LOOSE, id("a", -1), Collections.singletonMap("a", null)));
    }

    @Test
    public void shadedNameIsReadFromItsSlotOnlyInLexicalMode() {
        ASTIdentifier shaded = new ASTIdentifier("a", 0, false, true);
        assertEquals(5, scoped(STRICT, shaded, Map.of("a", 9), 5));
        // With strict options and an unset slot, the namespace's 9 is never consulted and
        // resolveUnknown throws.
        assertThrows(IllegalStateException.class, () -> scoped(STRICT, shaded, Map.of("a", 9), Sentinel.MARKER));
        // The options are loose, but the node is lexical, so the shaded read still stays in its
        // slot.
        assertThrows(IllegalStateException.class,
                () -> scoped(LOOSE, new ASTIdentifier("a", 0, true, true), Map.of("a", 9), Sentinel.MARKER));
        // The name is neither strict nor lexical, so the shaded read falls back to the namespace's
        // 9.
        assertEquals(9, scoped(LOOSE, shaded, Map.of("a", 9), Sentinel.MARKER));
    }

    @Test
    public void unknownNameFailsNamingIt() {
        Exception e = assertThrows(IllegalStateException.class, () -> scoped(LOOSE, id("unknown", -1), Map.of()));
        assertTrue(e.getMessage().contains("unknown"));
    }

    @Test
    public void unknownNameIsToleratedWhenDeclaredAssignedOrReferenced() {
        // Symbol 0 marks a declared name; the empty LocalVars has no slot 0, yet null is expected.
        assertNull(scoped(LOOSE, id("u", 0), Map.of()));
        assertNull(scoped(LOOSE, node(new ASTAssignment(), id("u", -1)).jjtGetChild(0), Map.of()));
        assertNull(LOOSE.evaluate(node(new ASTReference(), id("u", -1)).jjtGetChild(0), NONE));
    }

    @Test
    public void unknownNameIsNullOnlyAsCheckedOperand() {
        for (JexlNode check : new JexlNode[] {new ASTNullpNode(), new ASTTernaryNode(), new ASTEQNode(), new ASTNENode()}) {
            ASTIdentifier first = id("u", -1);
            ASTIdentifier second = id("v", -1);
            // Builds check(Reference(ArrayAccess(first)), second). first sits under the left
            // operand, and second, the right operand, gets no tolerance.
            node(check, node(new ASTReference(), node(new ASTArrayAccess(), first)), second);
            assertNull(LOOSE.evaluate(first, NONE));
            assertThrows(IllegalStateException.class, () -> LOOSE.evaluate(second, NONE));
        }
        ASTIdentifier added = id("u", -1);
        // With an ASTAddNode between the identifier and the ASTNullpNode, the name no longer
        // counts as a checked operand.
        node(new ASTNullpNode(), node(new ASTAddNode(), added));
        assertThrows(IllegalStateException.class, () -> LOOSE.evaluate(added, NONE));
    }

    @Test
    public void lazyFrameReadsEveryNameFromItsSource() {
        Source source = new Source(Map.of("a", 1));
        // The lazy frame has no slots, so symbol 0 is ignored and a is read from the source as 1.
        assertEquals(1, LOOSE.evaluate(id("a", 0), source));
        assertThrows(IllegalStateException.class, () -> LOOSE.evaluate(id("b", 0), source));
    }
}
