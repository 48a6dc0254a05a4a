package toolset;

/**
 * The names that identifiers fall back to when no local slot holds them.
 */
public interface FunctionNamespace {
    /** The value under the name, or null when there is none. */
    Object lookup(String name);

    /** Whether the name is known, even with a null value. */
    boolean containsName(String name);
}
