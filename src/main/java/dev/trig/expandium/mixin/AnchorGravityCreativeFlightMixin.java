/*
 * Adapts three Player behaviours to the body frame under custom gravity. In travel, the HEAD
 * inject saves the velocity along the body's up axis. The redirected Vec3.with call later in that
 * same travel then restores that value. The pose-fit check becomes a collision test on the frame's
 * rotated bounds. Sneak edge handling works in body-local coordinates and trims each horizontal
 * axis until ground lies within 0.6 along gravity.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.gravity.AnchorGravity;
import dev.trig.expandium.gravity.AnchorGravityFrame;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
/**
 * Controls creative flight and edge detection relative to the player's body.
 */
public abstract class AnchorGravityCreativeFlightMixin {
    /**
     * Written at the head of each travel call and read only by the redirect in that same call.
     */
    @Unique
    private double expandium$flightUp;

    @Inject(method = "travel", at = @At("HEAD"))
    /** Records vertical movement before vanilla overwrites its upright axis. */
    private void expandium$rememberFlight(Vec3 motion, CallbackInfo callback) {
        Player player = (Player) (Object) this;
        // Example: velocity (0,0,0.5) with up (0,0,1) stores 0.3.
        expandium$flightUp = player.getDeltaMovement().dot(AnchorGravityFrame.up(player)) * 0.6;
    }

    @Redirect(
        method = "travel",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/phys/Vec3;with(Lnet/minecraft/core/Direction$Axis;D)Lnet/minecraft/world/phys/Vec3;")
    )
    /** Restores creative flight along the player's own body vertical. */
    private Vec3 expandium$flightAxis(Vec3 motion, Direction.Axis axis, double fallback) {
        Player player = (Player) (Object) this;
        if (!AnchorGravity.custom(player)) {
            return motion.with(axis, fallback);
        }
        Vec3 up = AnchorGravityFrame.up(player);
        // Swaps the motion's component along up for the saved one, ignoring vanilla's axis and
        // fallback: motion (0.2,0.1,0.5), up (0,0,1) and saved 0.3 give (0.2,0.1,0.3).
        return motion.add(up.scale(expandium$flightUp - motion.dot(up)));
    }

    @Inject(method = "canPlayerFitWithinBlocksAndEntitiesWhen", at = @At("HEAD"), cancellable = true)
    /** Tests the crouch or crawl box against the rotated player frame. */
    private void expandium$rotatedPose(Pose pose, CallbackInfoReturnable<Boolean> callback) {
        Player player = (Player) (Object) this;
        if (!AnchorGravity.custom(player) || player.isPassenger()) {
            return;
        }
        // The 1.0E-7 shrink keeps a box that merely touches nearby blocks from counting as a
        // collision.
        callback.setReturnValue(player.level()
            .noCollision(player, AnchorGravityFrame.bounds(player, player.position(), pose)
                .deflate(1.0E-7D)));
    }

    @Unique
    private boolean expandium$unsupported(Player player, Vec3 horizontalMovement) {
        // The box is shifted by the local step converted to world space and then swept 0.6 along
        // gravity; collideBoundingBox shortens the sweep at anything in the way.
        AABB box = player.getBoundingBox().move(AnchorGravityFrame.world(player, horizontalMovement));
        Vec3 support = AnchorGravity.direction(player).scale(0.6D);
        Vec3 blocked = Entity.collideBoundingBox(
            player,
            support,
            box,
            player.level(),
            player.level().getEntityCollisions(player, box.expandTowards(support))
        );
        // A sweep that covers its full 0.6 found nothing beneath, so the step is unsupported; the
        // slightly lower threshold absorbs rounding.
        return blocked.dot(AnchorGravity.direction(player)) >= 0.599999D;
    }

    @Unique
    private static double expandium$reduce(double value) {
        // Example: 0.12 becomes 0.07, then 0.02, then exactly 0, which ends the callers' loops.
        return Math.abs(value) <= 0.05D ? 0.0D : value - Math.copySign(0.05D, value);
    }

    @Inject(method = "maybeBackOffFromEdge", at = @At("HEAD"), cancellable = true)
    /** Prevents a sneaking player from walking over an edge under any gravity. */
    private void expandium$sneakEdge(Vec3 movement, MoverType type, CallbackInfoReturnable<Vec3> callback) {
        Player player = (Player) (Object) this;
        if (!AnchorGravity.custom(player) || player.isPassenger()) {
            return;
        }
        Vec3 local = AnchorGravityFrame.local(player, movement);
        if (!player.isShiftKeyDown() || !player.onGround() || player.getAbilities().flying
            || local.y > 0.0D || (type != MoverType.SELF && type != MoverType.PLAYER)) {
            // Setting a return value also cancels vanilla's world-axis edge logic.
            callback.setReturnValue(movement);
            return;
        }

        double x = local.x;
        double z = local.z;
        while (x != 0.0D && expandium$unsupported(player, new Vec3(x, 0.0D, 0.0D))) {
            x = expandium$reduce(x);
        }
        while (z != 0.0D && expandium$unsupported(player, new Vec3(0.0D, 0.0D, z))) {
            z = expandium$reduce(z);
        }
        // The diagonal is checked as well, because a combined step can pass a corner even when
        // both single-axis steps have support.
        while (x != 0.0D && z != 0.0D && expandium$unsupported(player, new Vec3(x, 0.0D, z))) {
            x = expandium$reduce(x);
            z = expandium$reduce(z);
        }
        Vec3 velocity = AnchorGravityFrame.local(player, player.getDeltaMovement());
        // Velocity on a trimmed local axis is zeroed, while the body-vertical part is kept.
        if (x != local.x || z != local.z) {
            player.setDeltaMovement(AnchorGravityFrame.world(player, new Vec3(
                x != local.x ? 0.0D : velocity.x,
                velocity.y,
                z != local.z ? 0.0D : velocity.z
            )));
        }
        // The trimmed x and z are joined with the original local y and converted back to world
        // space.
        callback.setReturnValue(AnchorGravityFrame.world(player, new Vec3(x, local.y, z)));
    }
}
