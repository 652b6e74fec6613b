/*
 * Stops water, lava and `ClassicWaterFluid` from computing a new fluid for a cell while
 * `BlackHoleInfluence.drains` holds there. It does this by returning the empty fluid state at the
 * start of `getNewLiquid`.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.fluid.ClassicWaterFluid;
import dev.trig.expandium.world.blackhole.BlackHoleInfluence;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.LavaFluid;
import net.minecraft.world.level.material.WaterFluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Near a draining black hole, water and lava no longer spread into cells that
// hold no fluid.
@Mixin(FlowingFluid.class)
public abstract class BlackHoleWaterMixin {
	@Inject(method = "getNewLiquid", at = @At("HEAD"), cancellable = true)
	private void expandium$drainFluid(ServerLevel level, BlockPos pos, BlockState state, CallbackInfoReturnable<FluidState> cir) {
		// Cells that already hold fluid go through the vanilla logic. The `drains` lookup runs
		// last, only after the cheaper state and fluid-type checks pass.
		if (state.getFluidState().isEmpty()
			&& ((Object) this instanceof WaterFluid || (Object) this instanceof LavaFluid || (Object) this instanceof ClassicWaterFluid)
			&& BlackHoleInfluence.drains(level, pos))
			cir.setReturnValue(Fluids.EMPTY.defaultFluidState());
	}
}
