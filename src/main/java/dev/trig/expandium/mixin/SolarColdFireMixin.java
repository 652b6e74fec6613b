/*
 * While solar heat is -60 or lower, every scheduled fire tick swaps the fire for air and skips
 * vanilla logic, so fire neither spreads nor burns anything. Above that threshold fire ticks
 * normally.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.world.solar.SolarEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FireBlock.class)
public class SolarColdFireMixin {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void extinguish(BlockState state, ServerLevel level, BlockPos pos,
                            net.minecraft.util.RandomSource random, CallbackInfo ci) {
        if (SolarEvent.heat(level) <= -60) {
            // Flag 3 makes the removal update neighbours and reach clients.
            level.setBlock(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), 3);
            // Cancelling stops the vanilla tick from running against a position that is now air.
            ci.cancel();
        }
    }
}
