// Stand-in for Mixin's Args: annotation/callback type only; mixins are not applied here.
package org.spongepowered.asm.mixin.injection.invoke.arg;

public class Args {
    private final Object[] values;

    public Args(Object... values) {
        this.values = values;
    }

    public int size() {
        return this.values.length;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(int index) {
        return (T) this.values[index];
    }

    public <T> void set(int index, T value) {
        this.values[index] = value;
    }
}
