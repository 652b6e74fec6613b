// Stand-in for Mixin's Args: annotation/callback type only; mixins are not applied here.
package org.spongepowered.asm.mixin.injection.invoke.arg;

public abstract class Args {
    public abstract <T> T get(int index);

    public abstract <T> void set(int index, T value);
}
