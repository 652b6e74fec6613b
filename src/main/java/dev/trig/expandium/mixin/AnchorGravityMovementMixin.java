/*
 * Adapts living-entity movement for players whose gravity AnchorGravity redirects. Players gated
 * by `AnchorGravity.custom` get several changes: the block position `baseTick` samples moves to
 * the eye, the liquid swim impulses are rotated, step height is zeroed, and vanilla gravity is
 * zeroed. Players gated by `AnchorGravity.active` get their own jump, skip fall damage, and
 * receive directional gravity after each air or fluid travel step. The HEAD and TAIL hooks on
 * `travelInAir` share `expandium$airTangentDrag`: the first writes it and the second reads it
 * within the same call.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.gravity.AnchorGravity;
import dev.trig.expandium.gravity.AnchorGravityFrame;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(LivingEntity.class)
public abstract class AnchorGravityMovementMixin {
    /**
     * Vanilla jump strength, used as the minimum speed along the player's own up axis when
     * jumping.
     */
    @Shadow
    protected abstract float getJumpPower();

    /**
     * Product of ground friction and air drag for the current `travelInAir` call, or 1.0 when
     * friction is discarded; it is set and read only for active players.
     */
    @Unique
    private double expandium$airTangentDrag;

    /**
     * Swaps the coordinates `baseTick` passes to `BlockPos.containing` for the eye position, so
     * the sampled block follows the rotated body rather than the world-vertical eye offset.
     */
    @ModifyArgs(
        method = "baseTick",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/core/BlockPos;containing(DDD)Lnet/minecraft/core/BlockPos;"
        )
    )
    private void expandium$breathingBlock(Args args) {
        // Passengers and players on default gravity keep the vanilla coordinates.
        if (!((Object) this instanceof Player player) || !AnchorGravity.custom(player) || player.isPassenger()) return;
        Vec3 eye = player.getEyePosition();
        args.set(0, eye.x);
        args.set(1, eye.y);
        args.set(2, eye.z);
    }

    /**
     * Both liquid swim helpers add their impulse with `Vec3.add`; here the impulse is treated as
     * local to the player and passed through `AnchorGravityFrame.world` before it is added.
     */
    @Redirect(
        method = {"jumpInLiquid", "goDownInWater"},
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/phys/Vec3;add(DDD)Lnet/minecraft/world/phys/Vec3;"
        )
    )
    private Vec3 expandium$relativeSwimmingImpulse(Vec3 motion, double x, double y, double z) {
        if (!((Object) this instanceof Player player) || !AnchorGravity.custom(player) || player.isPassenger()) {
            return motion.add(x, y, z);
        }
        return motion.add(AnchorGravityFrame.world(player, new Vec3(x, y, z)));
    }

    /**
     * Returning 0 stops automatic stepping up blocks along world Y, which would be the wrong axis
     * under custom gravity.
     */
    @Inject(method = "maxUpStep", at = @At("HEAD"), cancellable = true)
    private void expandium$noWorldYStep(CallbackInfoReturnable<Float> cir) {
        if (!((Object) this instanceof Player player) || !AnchorGravity.custom(player)) return;
        cir.setReturnValue(0f);
    }

    @Inject(method = "travelInAir", at = @At("HEAD"))
    private void expandium$rememberAirFriction(Vec3 input, org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        if (!((Object) this instanceof Player player) || !AnchorGravity.active(player)) return;

        // Off the ground, surface friction contributes nothing (factor 1.0).
        double surface = 1.0;
        if (player.onGround()) {
            BlockState below = player.level().getBlockState(player.getBlockPosBelowThatAffectsMyMovement());
            // Example: block friction 0.6 with a modifier of 1.0 gives 1 - 0.4 × 1.0 = 0.6, which
            // is then clamped into [0, 1].
            double friction = 1.0 - (1.0f - below.getBlock().getFriction())
                * player.getAttributeValue(Attributes.FRICTION_MODIFIER);
            surface = Math.clamp(friction, 0.0, 1.0);
        }

        double air = 1.0;
        if (!player.shouldDiscardFriction()) {
            double airModifier = player.getAttributeValue(Attributes.AIR_DRAG_MODIFIER);
            // A modifier of 1.0 gives 1 - 0.09 = 0.91.
            air = Math.clamp(1.0 - 0.09 * airModifier, 0.0, 1.0);
        }
        // Example: on a 0.6 block, 0.6 × 0.91 = 0.546.
        expandium$airTangentDrag = player.shouldDiscardFriction() ? 1.0 : surface * air;
    }

    /**
     * Replaces the vanilla jump, which only pushes along world Y. The method sets the velocity
     * component along the player's up axis to at least the jump power and keeps any larger
     * existing component. Example: jump power 0.42 with -0.1 along up adds up × 0.52, leaving 0.42
     * along up.
     */
    @Inject(method = "jumpFromGround", at = @At("HEAD"), cancellable = true)
    private void expandium$jump(org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        if (!((Object) this instanceof Player player) || !AnchorGravity.active(player)) return;
        Vec3 up = AnchorGravityFrame.up(player);
        Vec3 motion = player.getDeltaMovement();
        double upward = Math.max(getJumpPower(), motion.dot(up));
        player.setDeltaMovement(motion.add(up.scale(upward - motion.dot(up))));
        // The sprint boost is a 0.2 push toward the yaw heading, built in local space and rotated
        // into world space.
        if (player.isSprinting()) {
            double yaw = Math.toRadians(player.getYRot());
            player.setDeltaMovement(player.getDeltaMovement().add(AnchorGravityFrame.world(player,
                new Vec3(-Math.sin(yaw) * 0.2, 0.0, Math.cos(yaw) * 0.2))));
        }
        player.setOnGround(false);
        player.needsSync = true;
        // Cancelling skips the vanilla jump so the velocity is not pushed a second time along
        // world Y.
        ci.cancel();
    }

    @Inject(method = "checkFallDamage", at = @At("HEAD"), cancellable = true)
    private void expandium$fall(double distance, boolean grounded, BlockState state, BlockPos pos,
        org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        // Fall damage is skipped entirely for active players.
        if ((Object) this instanceof Player player && AnchorGravity.active(player)) ci.cancel();
    }

    /**
     * Runs after vanilla computes gravity. For custom players who are active, flying or spectating
     * it returns 0, so the only pull left is the one the directional hooks add; other custom
     * players keep the vanilla value.
     */
    @Inject(method = "getEffectiveGravity", at = @At("RETURN"), cancellable = true)
    private void expandium$replaceDownwardGravity(CallbackInfoReturnable<Double> cir) {
        if (!((Object) this instanceof Player player) || !AnchorGravity.custom(player)) return;

        boolean horizontal = AnchorGravity.active(player)
            || player.getAbilities().flying
            || player.isSpectator();
        if (horizontal) cir.setReturnValue(0.0);
    }

    @Inject(method = "travelInAir", at = @At("TAIL"))
    private void expandium$directionalAirGravity(Vec3 input, org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        // Gravity is applied only on the side that is authoritative for this player, and not while
        // levitating or while the player's chunk is unloaded.
        if (!((Object) this instanceof Player player)
            || !AnchorGravity.active(player)
            || !player.isLocalInstanceAuthoritative()
            || player.hasEffect(MobEffects.LEVITATION)
            || !player.level().hasChunkAt(player.blockPosition())) return;

        double airModifier = player.getAttributeValue(Attributes.AIR_DRAG_MODIFIER);
        // A modifier of 1.0 gives a falling drag of 0.98; discarded friction leaves the speed
        // along the fall axis undamped.
        double fallingDrag = player.shouldDiscardFriction()
            ? 1.0
            : Math.clamp(1.0 - 0.02 * airModifier, 0.0, 1.0);
        double tangentDrag = expandium$airTangentDrag;
        player.setDeltaMovement(AnchorGravity.airVelocity(
            player.getDeltaMovement(),
            AnchorGravity.direction(player),
            tangentDrag,
            fallingDrag,
            AnchorGravity.acceleration(player)
        ));
    }

    @Inject(method = "travelInFluid", at = @At("TAIL"))
    private void expandium$directionalFluidGravity(Vec3 input, CallbackInfo ci) {
        if (!((Object) this instanceof Player player)
            || !AnchorGravity.active(player)
            || !player.isLocalInstanceAuthoritative()) return;

        // Water pulls 0.0625. Lava pulls 0.25, plus 0.0625 when the lava height is at or below the
        // jump threshold, giving 0.3125 in shallow lava.
        double gravity = player.isInLava()
            ? 0.25 + (player.getFluidHeight(FluidTags.LAVA) <= player.getFluidJumpThreshold() ? 0.0625 : 0.0)
            : 0.0625;
        player.setDeltaMovement(player.getDeltaMovement().add(AnchorGravity.impulse(player, gravity)));
    }
}
