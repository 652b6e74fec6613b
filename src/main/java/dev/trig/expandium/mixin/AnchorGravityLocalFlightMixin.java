package dev.trig.expandium.mixin;

import dev.trig.expandium.gravity.AnchorGravity;
import dev.trig.expandium.gravity.AnchorGravityFrame;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
/**
 * Adapts client-side push-out, auto-jump and flight input to the rotated player frame.
 */
public abstract class AnchorGravityLocalFlightMixin {
    @Inject(method = "moveTowardsClosestSpace", at = @At("HEAD"), cancellable = true)
    /** Skips vanilla's world-upright push-out while under anchored gravity. */
    private void expandium$noUprightPushOut(double x, double z, CallbackInfo callback) {
        Player player = (Player) (Object) this;
        if (AnchorGravity.custom(player) && !player.isPassenger()) {
            callback.cancel();
        }
    }

    @Inject(method = "updateAutoJump", at = @At("HEAD"), cancellable = true)
    /** Disables vanilla auto-jump, which probes along world Y, under anchored gravity. */
    private void expandium$noWorldYAutoJump(float horizontalMotion, float forwardMotion, CallbackInfo callback) {
        if (AnchorGravity.custom((Player) (Object) this)) {
            callback.cancel();
        }
    }

    @Redirect(
        method = "aiStep",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/phys/Vec3;add(DDD)Lnet/minecraft/world/phys/Vec3;")
    )
    /** Applies creative jump and sneak vectors along the player's upright axis. */
    private Vec3 expandium$flightInput(Vec3 motion, double x, double y, double z) {
        Player player = (Player) (Object) this;
        return motion.add(
            AnchorGravity.custom(player)
                ? AnchorGravityFrame.world(player, new Vec3(x, y, z))
                : new Vec3(x, y, z)
        );
    }
}
