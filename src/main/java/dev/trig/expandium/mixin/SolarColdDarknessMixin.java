/*
 * Adds extra darkening to vanilla getSkyDarken in dimensions with skylight, capped at 15. Server
 * levels take the extra from SolarEvent.skyCold. Client levels derive it from
 * SolarEvent.clientBase: a base of zero or more adds nothing, and a negative base adds 15 × (1 −
 * solarLight(base)), rounded.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.world.solar.SolarEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Level.class)
public class SolarColdDarknessMixin {
    @Inject(method = "getSkyDarken", at = @At("RETURN"), cancellable = true)
    private void distantSun(CallbackInfoReturnable<Integer> ci) {
        Level level = (Level) (Object) this;
        if (!level.dimensionType().hasSkyLight()) return;
        int extra;
        if (level instanceof ServerLevel server) {
            extra = SolarEvent.skyCold(server);
        } else {
            double base = SolarEvent.clientBase();
            if (base >= 0) return;
            // A solar light of 0.6 gives round(15 × 0.4) = 6 extra levels.
            extra = (int) Math.round(15 * (1.0 - SolarEvent.solarLight(base)));
        }
        // The sum is capped at 15: a vanilla 11 plus 6 returns 15, not 17.
        ci.setReturnValue(Math.min(15, ci.getReturnValue() + extra));
    }
}
