/*
 * On the client, adjusts the lightmap state after vanilla extraction has filled it, and only while
 * SolarClient reports a cold intensity above zero.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.client.SolarClient;

import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.state.LightmapRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// While the cold event is active, scales the lightmap's sky factor by the remaining solar light.
@Mixin(LightmapRenderStateExtractor.class)
public class SolarColdLightmapMixin {
    @Inject(method = "extract", at = @At("TAIL"))
    private void distantDaylight(LightmapRenderState state, float partial, CallbackInfo ci) {
        if (SolarClient.coldIntensity() > 0.0f) {
            // The sky factor is multiplied, not replaced: a factor of 1.0 with solar light 0.25
            // becomes 0.25.
            state.skyFactor *= SolarClient.solarLight();
            // Flagging the state makes the changed sky factor count as an update, even when
            // vanilla saw no change.
            state.needsUpdate = true;
        }
    }
}
