package toolset.interp;

/**
 * Local variable slots, by symbol.
 */
public class LocalVars {
    private final Object[] slots;

    public LocalVars(Object... slots) {
        this.slots = slots;
    }

    /** Whether the slot exists. */
    public boolean has(int symbol) {
        return symbol >= 0 && symbol < slots.length;
    }

    public Object get(int symbol) {
        return slots[symbol];
    }
}
