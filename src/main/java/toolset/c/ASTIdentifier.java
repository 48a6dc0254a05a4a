package toolset.c;

/**
 * A variable name, with its local slot (negative when it has none) and whether it is lexical or shaded.
 */
public class ASTIdentifier extends JexlNode {
    private final String name;
    private final int symbol;
    private final boolean lexical;
    private final boolean shaded;

    public ASTIdentifier(String name, int symbol, boolean lexical, boolean shaded) {
        this.name = name;
        this.symbol = symbol;
        this.lexical = lexical;
        this.shaded = shaded;
    }

    public String getName() {
        return name;
    }

    public int getSymbol() {
        return symbol;
    }

    public boolean isLexical() {
        return lexical;
    }

    public boolean isShaded() {
        return shaded;
    }

    @Override
    public Object jjtAccept(ParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
