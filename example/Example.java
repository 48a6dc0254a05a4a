/*
 * Builds the tree for x ?? y; z = x by hand and collects the name of each identifier the visitor
 * reaches. It then evaluates single identifiers. x and y are read against a Source that holds only
 * y. z is read with one local slot. The last read is expected to fail with IllegalStateException,
 * whose message is printed.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import toolset.c.ASTAssignment;
import toolset.c.ASTIdentifier;
import toolset.c.ASTJexlScript;
import toolset.c.ASTNullpNode;
import toolset.c.JexlNode;
import toolset.interp.Interpreter;
import toolset.interp.LocalVars;
import toolset.interp.ScriptVisitor;
import toolset.interp.Source;

/**
 * Builds the script {@code x ?? y; z = x}, lists its names, and resolves them in both kinds of frame.
 */
public class Example {

    /**
     * Adds the children at indexes 0, 1, ... so they keep argument order. Each jjtAddChild also
     * sets the child's parent, and returning the parent lets calls nest.
     */
    static JexlNode node(JexlNode parent, JexlNode... children) {
        for (int i = 0; i < children.length; i++) {
            parent.jjtAddChild(children[i], i);
        }
        return parent;
    }

    public static void main(String[] args) {
        ASTIdentifier x = new ASTIdentifier("x", -1, false, false);
        ASTIdentifier y = new ASTIdentifier("y", -1, false, false);
        // Symbol 0 names the first local slot. The -1 on the other identifiers means they have no
        // slot, since LocalVars.has rejects negative symbols.
        ASTIdentifier z = new ASTIdentifier("z", 0, false, false);
        // This is a separate node for the second x. Adding x itself under the assignment would
        // overwrite its parent and move it out of the ?? expression.
        ASTIdentifier assigned = new ASTIdentifier("x", -1, false, false);
        JexlNode script = node(new ASTJexlScript(), node(new ASTNullpNode(), x, y),
                node(new ASTAssignment(), z, assigned));

        List<String> names = new ArrayList<>();
        script.jjtAccept(new ScriptVisitor() {
            @Override
            protected Object visit(ASTIdentifier identifier, Object data) {
                names.add(identifier.getName());
                return data;
            }
        }, null);
        System.out.println("names: " + names);

        Interpreter interpreter = new Interpreter();
        Source source = new Source(Map.of("y", 2));
        System.out.println("x in x ?? y, from the source: " + interpreter.evaluate(x, source));
        System.out.println("y, from the source: " + interpreter.evaluate(y, source));
        System.out.println("z, from its slot: " + interpreter.evaluate(z, source, new LocalVars(42), null));
        try {
            interpreter.evaluate(assigned, source);
        } catch (IllegalStateException e) {
            System.out.println("x in z = x, from the source: " + e.getMessage());
        }
    }
}
