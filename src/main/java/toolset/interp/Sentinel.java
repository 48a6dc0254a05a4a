package toolset.interp;

/**
 * Values that stand for something other than themselves.
 */
public enum Sentinel {
    /** The value of a declared local slot not yet set. */
    MARKER
}
