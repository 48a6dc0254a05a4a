package toolset.interp;

/**
 * A frame that is not lexical, has no local slots, and reads every name from its source.
 */
public class LazyFrame extends Frame {

    public LazyFrame(BaseInterpreter interpreter, Source src) {
        super(interpreter, src, new LocalVars());
    }

    @Override
    boolean isLexicalFrame() {
        return false;
    }
}
