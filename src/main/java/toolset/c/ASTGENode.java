/*
 * A field-free tree node; jjtAccept calls the visitor's overload for its type.
 */
package toolset.c;

public class ASTGENode extends JexlNode {
    @Override
    public Object jjtAccept(ParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
