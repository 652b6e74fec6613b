/*
 * At the start of each server-side tick, puts out a burning entity when solar heat is -60 or lower
 * and the entity is exposed. It is exposed when the block above its position can see the sky, or
 * when SolarCold.exposure is positive for the cold's size and the depth of its eyes below the
 * column's top.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.world.solar.SolarEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public class SolarColdBurningMixin {
    @Inject(method = "baseTick", at = @At("HEAD"))
    private void coldExtinguishes(CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;
        if (!entity.isOnFire() || !(entity.level() instanceof ServerLevel level)) return;
        double heat = SolarEvent.heat(level);
        // Heat above -60 leaves fire alone, while exactly -60 goes on to the exposure check.
        if (heat > -60) return;
        BlockPos pos = entity.blockPosition();
        // top is the column height ignoring leaves. With top 80 and eyes at 70.6 the cover depth
        // is 9.4, and eyes above the surface give 0.
        int top = level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
        if (!level.canSeeSky(pos.above())
                && dev.trig.expandium.world.solar.SolarCold.exposure(-heat, Math.max(0.0, top - entity.getEyeY())) <= 0) {
            return;
        }
        entity.clearFire();
    }
}
