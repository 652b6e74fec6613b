/*
 * At the start of each server-side tick, asks SolarExtremeHeat.fallingAshVaporizes about a falling
 * block, giving it the block state and the ambient heat from SolarEnvironmentScheduler. If it
 * returns true, the entity is removed before it can move or land. Falling blocks in client levels
 * are left alone.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.world.solar.SolarEnvironmentScheduler;
import dev.trig.expandium.world.solar.SolarExtremeHeat;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FallingBlockEntity.class)
public abstract class SolarFallingAshMixin {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void expandium$vaporizeFallingAsh(CallbackInfo ci) {
        FallingBlockEntity falling = (FallingBlockEntity)(Object)this;
        if (!(falling.level() instanceof ServerLevel level)) {
            return;
        }
        if (SolarExtremeHeat.fallingAshVaporizes(
                falling.getBlockState(),
                SolarEnvironmentScheduler.ambientHeat(level))) {
            // discard removes the entity without landing it, so no block is placed and nothing
            // drops.
            falling.discard();
            // Cancelling stops the vanilla tick from moving or landing a block that has just been
            // removed.
            ci.cancel();
        }
    }
}
