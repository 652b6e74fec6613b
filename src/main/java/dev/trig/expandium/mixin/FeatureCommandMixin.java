/*
 * Brigadier command nodes whose names FeaturePolicy.command rejects are made unusable: canUse
 * returns false before its normal check.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.config.FeaturePolicy;

import net.minecraft.commands.CommandSourceStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.mojang.brigadier.tree.CommandNode", remap = false)
public abstract class FeatureCommandMixin {
    @Shadow
    public abstract String getName();

    @Inject(method = "canUse", at = @At("HEAD"), cancellable = true)
    private void expandium$command(Object source, CallbackInfoReturnable<Boolean> result) {
        // Only CommandSourceStack sources are filtered; any other source type keeps Brigadier's
        // normal check.
        if (source instanceof CommandSourceStack && !FeaturePolicy.command(this.getName())) {
            result.setReturnValue(false);
        }
    }
}
