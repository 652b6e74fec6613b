// Stand-in for Mixin's CallbackInfoReturnable: small working replacement; holds the value the injected call returns.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        super(name, cancellable);
        this.returnValue = returnValue;
    }

    public R getReturnValue() {
        return this.returnValue;
    }

    public void setReturnValue(R returnValue) {
        this.cancel();
        this.returnValue = returnValue;
    }
}
