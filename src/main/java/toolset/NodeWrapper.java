package toolset;

/**
 * Something that may wrap a script node; see ScriptVisitor.acceptWrapped.
 */
public interface NodeWrapper {
}
