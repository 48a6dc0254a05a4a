package toolset;

/**
 * Something that may hold a script node; see ScriptVisitor.acceptHolder.
 */
public interface Wrapper {
}
