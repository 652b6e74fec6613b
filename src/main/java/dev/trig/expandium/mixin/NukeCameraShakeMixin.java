/*
 * Each frame, after the camera has aligned to its entity, asks NukeBlastClient.cameraShake for an
 * offset at the current partial tick and adds its x to yaw and its y to pitch. Because it runs at
 * the tail, the shake lands on the rotation just copied from the entity.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.client.particle.NukeBlastClient;

import net.minecraft.client.Camera;
import net.minecraft.world.phys.Vec2;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Adds the nuke camera shake on top of the rotation the camera took from its entity.
@Mixin(Camera.class)
public abstract class NukeCameraShakeMixin {
    @Shadow protected abstract void setRotation(float yaw, float pitch);

    @Shadow public abstract float yRot();

    @Shadow public abstract float xRot();

    @Inject(method = "alignWithEntity", at = @At("TAIL"))
    private void expandium$nukeShake(float partial, CallbackInfo ci) {
        Vec2 shake = NukeBlastClient.cameraShake(partial);
        // When the shake is zero on both axes, setRotation is skipped and the entity's rotation
        // stays as it is.
        if (shake.x != 0.0f || shake.y != 0.0f) {
            setRotation(yRot() + shake.x, xRot() + shake.y);
        }
    }
}
