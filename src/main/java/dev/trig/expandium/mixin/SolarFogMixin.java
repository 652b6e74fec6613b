package dev.trig.expandium.mixin;

import dev.trig.expandium.client.SolarClient;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FogType;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Recolours the overworld fog for a camera that is not inside a fluid.
 * While it is cold the fog is pulled towards a deep blue and darkened with
 * the sun's light; otherwise it is warmed by the solar intensity and then
 * partly desaturated. Other dimensions and underwater fog are untouched.
 */
@Mixin(FogRenderer.class)
public class SolarFogMixin {

    @Inject(method = "computeFogColor", at = @At("RETURN"))
    private void warmFog(Camera camera, float partial, ClientLevel level, int renderDistanceChunks,
                         float darkenWorldAmount, Vector4f outColor, CallbackInfo ci) {
        if (!level.dimension().equals(Level.OVERWORLD) || camera.getFluidInCamera() != FogType.NONE) return;
        if (SolarClient.coldIntensity() > 0f) {
            // cold: blend towards deep blue-violet, then scale by the
            // remaining sunlight
            float c = SolarClient.coldIntensity() * 0.60f;
            float s = SolarClient.solarLight();
            outColor.x = (outColor.x * (1 - c) + 0.12f * c) * (0.06f + 0.94f * s);
            outColor.y = (outColor.y * (1 - c) + 0.20f * c) * (0.06f + 0.94f * s);
            outColor.z = (outColor.z * (1 - c) + 0.32f * c) * (0.06f + 0.94f * s);
            return;
        }
        float intensity = SolarClient.intensity();
        // the warm target and its weight both follow daylight: deep red
        // when dark, brighter orange at full day
        float daylight = SolarClient.daylight(level.getOverworldClockTime(), partial);
        float warmth = intensity * (0.45f + 0.27f * daylight);
        outColor.x = outColor.x * (1 - warmth) + (0.25f + 0.69f * daylight) * warmth;
        outColor.y = outColor.y * (1 - warmth) + (0.035f + 0.125f * daylight) * warmth;
        outColor.z = outColor.z * (1 - warmth) + (0.003f + 0.012f * daylight) * warmth;
        // subtract part of the smallest channel from all channels, then
        // rescale so the largest channel keeps its value
        float grey = Math.min(outColor.x, Math.min(outColor.y, outColor.z));
        float peak = Math.max(outColor.x, Math.max(outColor.y, outColor.z));
        float toGrey = grey * intensity * 0.60f;
        float contrast = peak > toGrey ? peak / (peak - toGrey) : 1f;
        outColor.x = (outColor.x - toGrey) * contrast;
        outColor.y = (outColor.y - toGrey) * contrast;
        outColor.z = (outColor.z - toGrey) * contrast;
    }
}
