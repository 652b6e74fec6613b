package dev.trig.expandium.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.trig.expandium.client.SolarClient;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.world.level.dimension.DimensionType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Overworld sky adjustments: tints the sky colour, dims the stars with the
 * solar intensity, keeps stars visible and fades the sunrise/sunset colour
 * while it is cold, and scales and dims the sun itself.
 */
@Mixin(SkyRenderer.class)
public class SolarSkyMixin {

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void solarSky(ClientLevel level, float partialTick, Camera camera,
                          SkyRenderState state, CallbackInfo ci) {
        if (state.skybox != DimensionType.Skybox.OVERWORLD) return;
        float daylight = SolarClient.daylight(level.getOverworldClockTime(), partialTick);
        state.skyColor = SolarClient.tint(state.skyColor, daylight);
        state.starBrightness *= (1 - SolarClient.intensity() * 0.9f);
        if (SolarClient.coldIntensity() > 0f) {
            // cold: stars stay visible during the day
            state.starBrightness = Math.max(state.starBrightness, SolarClient.daytimeStars() * 0.8f);
            // scale the sunrise/sunset alpha by the remaining sunlight
            int a = (int) (((state.sunriseAndSunsetColor >>> 24) & 0xFF) * SolarClient.solarLight());
            state.sunriseAndSunsetColor = (state.sunriseAndSunsetColor & 0x00FFFFFF) | (a << 24);
        }
    }

    /**
     * Dims the sun by the current solar light.
     */
    @ModifyVariable(method = "renderSun", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float fadeDistantSun(float brightness) {
        return brightness * SolarClient.solarLight();
    }

    /** Scales the sun on X and Z; undone in {@link #restoreSun}. */
    @Inject(method = "renderSun", at = @At("HEAD"))
    private void growSun(float sunAngle, PoseStack ps, CallbackInfo ci) {
        ps.pushPose();
        float scale = SolarClient.sunScale();
        ps.scale(scale, 1.0f, scale);
    }

    @Inject(method = "renderSun", at = @At("RETURN"))
    private void restoreSun(float sunAngle, PoseStack ps, CallbackInfo ci) {
        ps.popPose();
    }
}
