package dev.trig.expandium.mixin;

import dev.trig.expandium.client.SolarClient;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Screen-space heat haze: a slight sine wobble of the frame whose strength
 * grows with the solar intensity and the current heat. Applied to the
 * view-projection matrix so all world rendering moves together. Only when
 * the player is under open sky and not underwater.
 */
@Mixin(Camera.class)
public class SolarHeatHazeMixin {

    @Inject(method = "getViewRotationProjectionMatrix", at = @At("RETURN"))
    private void heatHaze(Matrix4f out, CallbackInfoReturnable<Matrix4f> cir) {
        Minecraft mc = Minecraft.getInstance();
        float intensity = SolarClient.intensity();
        if (intensity < 0.35f || mc.level == null || mc.player == null) {
            return;
        }
        if (!mc.level.canSeeSky(mc.player.blockPosition()) || mc.player.isUnderWater()) {
            return;
        }
        double t = (mc.level.getGameTime() + mc.getDeltaTracker().getGameTimeDeltaPartialTick(false)) * 0.12;
        float strength = (float) ((intensity - 0.35) * (0.004 + Math.min(0.008, Math.log1p(SolarClient.currentHeat() / 1000.0) * 0.001))
                * mc.options.screenEffectScale().get());
        float sx = 1.0f + (float) Math.sin(t) * strength;
        float sy = 1.0f + (float) Math.sin(t * 1.37) * strength;
        // left-multiplied onto the result: scales clip space about the
        // screen centre
        cir.getReturnValue().mulLocal(new Matrix4f().scaling(sx, sy, 1.0f));
    }
}
