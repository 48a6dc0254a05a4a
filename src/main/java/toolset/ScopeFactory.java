package toolset;

/**
 * What an interpreter is handed to make scopes with; no member of it is called yet.
 */
public interface ScopeFactory {
}
