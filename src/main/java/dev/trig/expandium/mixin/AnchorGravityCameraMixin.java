/*
 * Turns the client camera into the player's custom gravity frame when AnchorGravity.custom reports
 * one and the player is not riding. Once vanilla setRotation has built its yaw/pitch quaternion
 * and basis vectors, the frame rotation is prepended and the vectors are rebuilt. When
 * alignWithEntity places the camera, the eye offset moves from world Y onto the frame's up axis.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.gravity.AnchorGravity;
import dev.trig.expandium.gravity.AnchorGravityFrame;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/** Extends Minecraft's vanilla camera transform into Anchor Block gravity. */
@Mixin(Camera.class)
public abstract class AnchorGravityCameraMixin {
    @Shadow private Entity entity;
    @Shadow @Final private Quaternionf rotation;
    @Shadow @Final private Vector3f forwards;
    @Shadow @Final private Vector3f panoramicForwards;
    @Shadow @Final private Vector3f up;
    @Shadow @Final private Vector3f left;
    @Shadow private int matrixPropertiesDirty;
    @Shadow private float eyeHeight;
    @Shadow private float eyeHeightOld;

    @Inject(method = "setRotation", at = @At("TAIL"))
    private void expandium$rotateCamera(float yaw, float pitch, CallbackInfo callback) {
        if (!(this.entity instanceof Player player) || !AnchorGravity.custom(player) || player.isPassenger()) {
            return;
        }

        // premul gives frame × view, so yaw and pitch act inside the body frame and are then
        // carried into world space.
        this.rotation.premul(new Quaternionf(AnchorGravityFrame.rotation(player)));
        // Vanilla derived these vectors from the unrotated quaternion, so each is reset to its
        // default axis and rotated again.
        this.rotation.transform(this.forwards.set(0.0F, 0.0F, -1.0F));
        this.rotation.transform(this.up.set(0.0F, 1.0F, 0.0F));
        this.rotation.transform(this.left.set(1.0F, 0.0F, 0.0F));
        // The panoramic direction uses yaw only, with no pitch, turned by the frame.
        new Quaternionf(AnchorGravityFrame.rotation(player))
            .rotateY((float) (Math.PI - Math.toRadians(yaw)))
            .transform(this.panoramicForwards.set(0.0F, 0.0F, -1.0F));
        // Sets the low two dirty bits so matrix-derived properties are recomputed for the new
        // orientation.
        this.matrixPropertiesDirty |= 3;
    }

    @ModifyArgs(
        method = "alignWithEntity",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;setPosition(DDD)V")
    )
    private void expandium$eyeOffset(Args arguments, float partialTicks) {
        if (!(this.entity instanceof Player player) || !AnchorGravity.custom(player) || player.isPassenger()) {
            return;
        }

        // Interpolated as vanilla does: old 1.5, current 1.2 and partialTicks 0.5 give 1.35.
        double eyeHeight = this.eyeHeightOld + (this.eyeHeight - this.eyeHeightOld) * partialTicks;
        Vec3 up = AnchorGravityFrame.up(player);
        // Vanilla already added the eye height along world Y; move it onto the body's up axis.
        arguments.set(0, arguments.<Double>get(0) + up.x * eyeHeight);
        // With up (1,0,0) and eye height 1.62, the camera moves +1.62 in X and -1.62 in Y,
        // cancelling vanilla's vertical offset.
        arguments.set(1, arguments.<Double>get(1) + (up.y - 1.0) * eyeHeight);
        arguments.set(2, arguments.<Double>get(2) + up.z * eyeHeight);
    }
}
