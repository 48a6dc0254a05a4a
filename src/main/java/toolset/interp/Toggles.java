package toolset.interp;

/**
 * Switches that decide how ScriptVisitor treats wrapped nodes; both are off by default.
 */
public final class Toggles {
    private static boolean raw;
    private static boolean wrapped;

    private Toggles() {
    }

    /** When on, acceptWrapped hands the wrapper back unvisited. */
    public static boolean isRaw() {
        return raw;
    }

    public static void setRaw(boolean on) {
        raw = on;
    }

    /** When on, acceptHolder unwraps a NodeRef; when off, it hands the holder back unvisited. */
    public static boolean isWrapped() {
        return wrapped;
    }

    public static void setWrapped(boolean on) {
        wrapped = on;
    }
}
