// Stand-in for Mixin's CallbackInfo: annotation/callback type only; mixins are not applied here.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    public void cancel() {
    }
}
