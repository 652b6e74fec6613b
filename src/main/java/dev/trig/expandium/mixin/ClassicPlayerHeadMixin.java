/*
 * In alpha worlds with the third-person back camera, the local player's head angles are rewritten
 * after vanilla extraction. They are taken straight from the player's view rotation.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.Alphazation;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class ClassicPlayerHeadMixin {
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V", at = @At("TAIL"))
    private void expandium$followAlphaCursor(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo callback) {
        Minecraft client = Minecraft.getInstance();
        // Other entities, other cameras and non-alpha worlds keep vanilla's head angles.
        if (entity == client.player
                && client.level != null
                && Alphazation.isAlpha(client.level)
                && client.options.getCameraType() == CameraType.THIRD_PERSON_BACK) {
            // Head yaw is made relative to the body and wrapped into −180..180. For example, a
            // view yaw of 190 with body yaw 0 gives −170.
            state.yRot = Mth.wrapDegrees(entity.getYRot() - state.bodyRot);
            state.xRot = entity.getXRot();
            // For an upside-down model, both angles are negated, matching the flipped drawing.
            if (state.isUpsideDown) {
                state.yRot = -state.yRot;
                state.xRot = -state.xRot;
            }
        }
    }
}
