package toolset;

import toolset.interp.Options;

/**
 * What an engine hands an interpreter.
 */
public interface EngineContext {
    /** The options of the frames the interpreter creates. */
    Options getOptions();
}
