// Stand-in for Mixin's CallbackInfo: small working replacement; the transformer's injected code creates one per call.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void cancel() {
        if (!this.cancellable) throw new IllegalStateException("The call " + this.name + " is not cancellable.");
        this.cancelled = true;
    }
}
