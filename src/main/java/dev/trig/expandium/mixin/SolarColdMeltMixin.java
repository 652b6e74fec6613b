/*
 * Cancels every random tick of ice and snow layers while solar heat is -5 or lower, so neither
 * melts. One injection covers both block classes. The threshold is milder than the -60 used for
 * fire, so freezing sets in well before fire is put out.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.world.solar.SolarEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.IceBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({IceBlock.class, SnowLayerBlock.class})
public class SolarColdMeltMixin {
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void keepFrozen(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        if (SolarEvent.heat(level) <= -5) {
            // The whole random tick is skipped, along with any other random-tick behaviour these
            // blocks have.
            ci.cancel();
        }
    }
}
