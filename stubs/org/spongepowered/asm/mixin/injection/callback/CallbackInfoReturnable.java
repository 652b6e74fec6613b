// Stand-in for Mixin's CallbackInfoReturnable: annotation/callback type only; mixins are not applied here.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public R getReturnValue() {
        return this.returnValue;
    }

    public void setReturnValue(R returnValue) {
        this.returnValue = returnValue;
        this.cancel();
    }
}
