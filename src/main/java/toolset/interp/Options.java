package toolset.interp;

/**
 * The options an interpreter runs under.
 */
public class Options {
    private final boolean strict;

    public Options(boolean strict) {
        this.strict = strict;
    }

    /** Strict options make every identifier lexical. */
    public boolean isStrict() {
        return strict;
    }
}
