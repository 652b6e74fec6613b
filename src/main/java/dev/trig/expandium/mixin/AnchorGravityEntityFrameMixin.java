/*
 * Remaps player geometry in vanilla Entity to a gravity-anchored body frame whenever
 * AnchorGravity.custom holds and the player is not riding, so other entities and passengers keep
 * vanilla behaviour. Eye point, view vector, bounding box, head probe, movement input and
 * supporting block are each converted through AnchorGravityFrame. The two move hooks work as a
 * pair: HEAD stores the start position, and TAIL uses it to derive ground contact, collision flags
 * and fall distance along the gravity direction. Vanilla fall accumulation is cancelled while
 * AnchorGravity.active holds, so the TAIL pass is the only place fall distance grows.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.gravity.AnchorGravity;
import dev.trig.expandium.gravity.AnchorGravityFrame;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
/**
 * Transforms player-only rotated movement, collision, targeting, and view direction.
 */
public abstract class AnchorGravityEntityFrameMixin {
    /**
     * Set at move HEAD only while anchored gravity is active, and cleared at TAIL; while it is
     * null the TAIL pass does nothing.
     */
    @Unique
    private Vec3 expandium$moveStart;

    @Inject(method = "isEyeInFluid", at = @At("HEAD"), cancellable = true)
    /** Resolves headfirst and sideways submersion against the player's body frame. */
    private void expandium$submergedEyes(TagKey<Fluid> fluid, CallbackInfoReturnable<Boolean> callback) {
        // Non-players, players without custom gravity and passengers all return without a value,
        // so vanilla's check runs.
        if (!((Object) this instanceof Player player) || !AnchorGravity.custom(player) || player.isPassenger()) {
            return;
        }
        // getEyePosition is itself shifted by the eyes hook below, so the fluid is sampled at the
        // body-head point rather than above the feet.
        Vec3 eye = player.getEyePosition();
        BlockPos position = BlockPos.containing(eye);
        FluidState state = player.level().getFluidState(position);
        // Submerged only when that block holds the fluid and the eye is at or below the fluid
        // surface, for example block y 64 with fluid height 0.9 and eye y 64.5 gives true.
        callback.setReturnValue(
            state.is(fluid) && eye.y <= position.getY() + state.getHeight(player.level(), position)
        );
    }

    @Inject(method = "makeBoundingBox(Lnet/minecraft/world/phys/Vec3;)Lnet/minecraft/world/phys/AABB;", at = @At("HEAD"), cancellable = true)
    /** Exposes the player's body-oriented collision and interaction box. */
    private void expandium$bodyBox(Vec3 position, CallbackInfoReturnable<AABB> callback) {
        if ((Object) this instanceof Player player && AnchorGravity.custom(player) && !player.isPassenger()) {
            callback.setReturnValue(AnchorGravityFrame.bounds(player, position));
        }
    }

    @Inject(method = "calculateViewVector", at = @At("RETURN"), cancellable = true)
    /** Converts vanilla look-vector math from body coordinates into anchored gravity. */
    private void expandium$look(float xRotation, float yRotation, CallbackInfoReturnable<Vec3> callback) {
        if ((Object) this instanceof Player player && AnchorGravity.custom(player) && !player.isPassenger()) {
            callback.setReturnValue(AnchorGravityFrame.world(player, callback.getReturnValue()));
        }
    }

    @Inject(
        method = {"getEyePosition()Lnet/minecraft/world/phys/Vec3;", "getEyePosition(F)Lnet/minecraft/world/phys/Vec3;"},
        at = @At("RETURN"),
        cancellable = true
    )
    /** Moves vanilla's eye point from world-up eye height to body-head height. */
    private void expandium$eyes(CallbackInfoReturnable<Vec3> callback) {
        if ((Object) this instanceof Player player && AnchorGravity.custom(player) && !player.isPassenger()) {
            // Vanilla already added (0, eyeHeight, 0), so adding (up - (0,1,0)) * eyeHeight leaves
            // a net offset of up * eyeHeight from the feet.
            callback.setReturnValue(callback.getReturnValue()
                .add(AnchorGravityFrame.up(player).add(0.0, -1.0, 0.0).scale(player.getEyeHeight())));
        }
    }

    @Redirect(
        method = "isInWall",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/phys/AABB;ofSize(Lnet/minecraft/world/phys/Vec3;DDD)Lnet/minecraft/world/phys/AABB;")
    )
    /** Widens vanilla's head suffocation probe to enclose its rotated extent. */
    private AABB expandium$headProbe(Vec3 center, double width, double height, double depth) {
        if (!((Object) this instanceof Player player) || !AnchorGravity.custom(player) || player.isPassenger()) {
            return AABB.ofSize(center, width, height, depth);
        }

        // Each half-extent is turned into a world-space vector.
        Vec3 widthAxis = AnchorGravityFrame.world(player, new Vec3(width / 2.0D, 0.0, 0.0));
        Vec3 heightAxis = AnchorGravityFrame.world(player, new Vec3(0.0, height / 2.0D, 0.0));
        Vec3 depthAxis = AnchorGravityFrame.world(player, new Vec3(0.0, 0.0, depth / 2.0D));
        // Summing the absolute components per world axis gives the smallest axis-aligned box that
        // encloses the rotated box, so the probe never misses a block the head overlaps.
        double x = Math.abs(widthAxis.x) + Math.abs(heightAxis.x) + Math.abs(depthAxis.x);
        double y = Math.abs(widthAxis.y) + Math.abs(heightAxis.y) + Math.abs(depthAxis.y);
        double z = Math.abs(widthAxis.z) + Math.abs(heightAxis.z) + Math.abs(depthAxis.z);
        return new AABB(center.x - x, center.y - y, center.z - z, center.x + x, center.y + y, center.z + z);
    }

    @Redirect(
        method = "moveRelative",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;getInputVector(Lnet/minecraft/world/phys/Vec3;FF)Lnet/minecraft/world/phys/Vec3;")
    )
    /** Applies walking and swimming acceleration along the current body vectors. */
    private Vec3 expandium$input(Vec3 input, float speed, float yaw) {
        // Inputs below 1e-7 squared length return zero, which avoids normalizing a near-zero
        // vector.
        double lengthSqr = input.lengthSqr();
        if (lengthSqr < 1.0E-7D) {
            return Vec3.ZERO;
        }
        // Inputs longer than 1 are normalized before scaling, so (1,0,1) with squared length 2
        // becomes about (0.707,0,0.707) times speed and diagonal input is no faster.
        Vec3 scaled = (lengthSqr > 1.0D ? input.normalize() : input).scale(speed);
        double sin = Math.sin(Math.toRadians(yaw));
        double cos = Math.cos(Math.toRadians(yaw));
        // Rotates x and z by yaw around the body's vertical axis with y unchanged; at yaw 90 sin
        // is 1 and cos is 0, so (x,y,z) becomes (-z,y,x).
        Vec3 motion = new Vec3(scaled.x * cos - scaled.z * sin, scaled.y, scaled.z * cos + scaled.x * sin);
        // This redirect replaces the input calculation for every entity, and only anchored,
        // non-riding players get the extra world conversion.
        return (Object) this instanceof Player player && AnchorGravity.custom(player) && !player.isPassenger()
            ? AnchorGravityFrame.world(player, motion)
            : motion;
    }

    @Inject(method = "getOnPos(F)Lnet/minecraft/core/BlockPos;", at = @At("HEAD"), cancellable = true)
    /** Looks for the surface supporting the player's body rather than world-down. */
    private void expandium$surface(float offset, CallbackInfoReturnable<BlockPos> callback) {
        if ((Object) this instanceof Player player && AnchorGravity.custom(player) && !player.isPassenger()) {
            // The support block is found by stepping offset blocks from the feet along the gravity
            // direction, not along world -Y.
            callback.setReturnValue(BlockPos.containing(
                player.position().add(AnchorGravity.direction(player).scale(offset))
            ));
        }
    }

    @Inject(method = "move", at = @At("HEAD"))
    /** Remembers movement start so contact can be calculated from each real body axis. */
    private void expandium$startMove(MoverType type, Vec3 motion, CallbackInfo callback) {
        // Uses active rather than custom, so passengers are not excluded from this capture.
        if ((Object) this instanceof Player player && AnchorGravity.active(player)) {
            expandium$moveStart = player.position();
        } else {
            expandium$moveStart = null;
        }
    }

    @Inject(method = "move", at = @At("TAIL"))
    /** Applies grounding, landing impact, and fall accumulation along the player's down axis. */
    private void expandium$surfaceContact(MoverType type, Vec3 movement, CallbackInfo callback) {
        if (expandium$moveStart == null || !((Object) this instanceof Player player)) {
            return;
        }
        // Displacement actually achieved after vanilla collision, as opposed to the requested
        // movement.
        Vec3 actual = player.position().subtract(expandium$moveStart);
        Vec3 down = AnchorGravity.direction(player);
        // A 1e-4 step along down is collided against blocks and entities, and collideBoundingBox
        // returns only the part of it that is allowed.
        Vec3 probe = down.scale(1.0E-4D);
        Vec3 supported = Entity.collideBoundingBox(
            player,
            probe,
            player.getBoundingBox(),
            player.level(),
            player.level().getEntityCollisions(player, player.getBoundingBox().expandTowards(probe))
        );
        // Grounded when less than 9.9e-5 of that probe survives, meaning something blocks it, and
        // the requested motion is not heading away from the surface.
        boolean grounded = supported.dot(down) < 9.9E-5D && movement.dot(down) >= -1.0E-7D;
        player.setOnGround(grounded);
        // Vertical collision means requested and actual movement differ along the down axis.
        player.verticalCollision = Math.abs(actual.subtract(movement).dot(down)) > 1.0E-7D;
        player.verticalCollisionBelow = grounded;
        Vec3 lateral = movement.subtract(actual);
        // Only the part of the blocked movement perpendicular to down counts as a horizontal
        // collision.
        player.horizontalCollision = lateral.subtract(down.scale(lateral.dot(down))).lengthSqr() > 1.0E-8D;
        // For ServerPlayer instances fall distance is zeroed on every move here.
        if (player instanceof ServerPlayer) {
            player.fallDistance = 0.0D;
        } else if (grounded) {
            double fallDistance = player.fallDistance;
            player.fallDistance = 0.0D;
            // Damage applies only when the accumulated distance exceeds 3 blocks and the level is
            // not client side.
            if (!player.level().isClientSide() && fallDistance > 3.0D) {
                player.causeFallDamage(fallDistance, 1.0F, player.damageSources().fall());
            }
            Vec3 velocity = player.getDeltaMovement();
            double intoSurface = velocity.dot(down);
            // Removes only the velocity component pointing into the surface, so (0.2,-0.5,0) with
            // down (0,-1,0) becomes (0.2,0,0).
            if (intoSurface > 0.0D) {
                player.setDeltaMovement(velocity.subtract(down.scale(intoSurface)));
            }
        } else if (!player.isInWater() && !player.hasEffect(MobEffects.SLOW_FALLING)) {
            // Only travel along down adds to the fall, so moving away from the surface adds
            // nothing.
            player.fallDistance += Math.max(0.0D, actual.dot(down));
        } else {
            player.fallDistance = 0.0D;
        }

        // Cleared so a later move without a HEAD capture cannot reuse a stale start.
        expandium$moveStart = null;
    }

    @Inject(method = "checkFallDistanceAccumulation", at = @At("HEAD"), cancellable = true)
    /** Skips vanilla's fall accumulation; the anchored contact pass tracks it instead. */
    private void expandium$localFall(CallbackInfo callback) {
        // Cancels only while gravity is active, leaving vanilla accumulation in every other case.
        if ((Object) this instanceof Player player && AnchorGravity.active(player)) {
            callback.cancel();
        }
    }
}
