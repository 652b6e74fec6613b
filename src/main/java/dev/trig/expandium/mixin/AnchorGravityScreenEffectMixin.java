/*
 * Rotates the sample points `getViewBlockingState` checks around the player's eye into the
 * player's gravity frame. Passengers and players on default gravity are left unchanged.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.gravity.AnchorGravity;
import dev.trig.expandium.gravity.AnchorGravityFrame;

import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(ScreenEffectRenderer.class)
public abstract class AnchorGravityScreenEffectMixin {
    @ModifyArgs(
        method = "getViewBlockingState",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/core/BlockPos$MutableBlockPos;set(DDD)Lnet/minecraft/core/BlockPos$MutableBlockPos;"
        )
    )
    private static void expandium$rotateOverlaySamples(Args args, Player player) {
        if (!AnchorGravity.custom(player) || player.isPassenger()) return;
        // Each sample is measured from (x, eyeY, z), rotated with `AnchorGravityFrame.world`, and
        // then re-added to the eye position.
        Vec3 local = new Vec3(
            (double) args.get(0) - player.getX(),
            (double) args.get(1) - player.getEyeY(),
            (double) args.get(2) - player.getZ()
        );
        Vec3 point = player.getEyePosition().add(AnchorGravityFrame.world(player, local));
        args.set(0, point.x);
        args.set(1, point.y);
        args.set(2, point.z);
    }
}
