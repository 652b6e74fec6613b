// Stand-in for Mixin's Args: small working replacement; the arguments of a call a @ModifyArgs handler may change.
package org.spongepowered.asm.mixin.injection.invoke.arg;

public class Args {
    private final Object[] values;

    public Args(Object[] values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(int index) {
        return (T) this.values[index];
    }

    public <T> void set(int index, T value) {
        this.values[index] = value;
    }
}
