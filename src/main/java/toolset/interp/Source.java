/*
 * Adapts a map as a FunctionNamespace. lookup reads the mapped value and containsName checks the
 * key, so a name mapped to null still counts as known.
 */
package toolset.interp;

import java.util.Map;

import toolset.FunctionNamespace;

/**
 * The named values a script runs against.
 */
public class Source implements FunctionNamespace {
    private final Map<String, ?> values;

    public Source(Map<String, ?> values) {
        this.values = values;
    }

    @Override
    public Object lookup(String name) {
        return values.get(name);
    }

    @Override
    public boolean containsName(String name) {
        return values.containsKey(name);
    }
}
