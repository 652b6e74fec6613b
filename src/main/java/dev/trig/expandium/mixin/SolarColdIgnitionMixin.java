/*
 * Removes fire the moment it is placed while server solar heat is -60 or lower, at the same
 * threshold SolarColdFireMixin uses for fire that is already burning. Cancelling onPlace skips the
 * vanilla placement logic, so the new fire never gets started. On client levels nothing is
 * checked.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.world.solar.SolarEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BaseFireBlock.class)
public class SolarColdIgnitionMixin {
    @Inject(method = "onPlace", at = @At("HEAD"), cancellable = true)
    private void preventIgnition(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved, CallbackInfo ci) {
        if (level instanceof ServerLevel server && SolarEvent.heat(server) <= -60) {
            // Flag 3 sends the removal to neighbours and clients, so no fire is left showing.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            ci.cancel();
        }
    }
}
