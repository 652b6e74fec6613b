/*
 * A lava fluid that keeps vanilla lava's behaviour but ties its source, flowing form, bucket and
 * placed block to the ClassicTerrainBlocks entries. Source and Flowing are the two concrete forms.
 * Source always reports a full amount of 8, while Flowing reads its amount from the LEVEL state
 * property.
 */
package dev.trig.expandium.fluid;

import dev.trig.expandium.world.alpha.ClassicTerrainBlocks;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.LavaFluid;

public abstract class ClassicLavaFluid extends LavaFluid {
	@Override
	public Fluid getFlowing() {
		return ClassicTerrainBlocks.FLOWING_LAVA;
	}

	@Override
	public Fluid getSource() {
		return ClassicTerrainBlocks.STILL_LAVA;
	}

	@Override
	public Item getBucket() {
		return ClassicTerrainBlocks.LAVA_BUCKET;
	}

	@Override
	public BlockState createLegacyBlock(FluidState state) {
		// The fluid's legacy level becomes the LEVEL of ClassicTerrainBlocks.LAVA, so either form
		// is placed as that block.
		return ClassicTerrainBlocks.LAVA.defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
	}

	@Override
	public boolean isSame(Fluid fluid) {
		// Both forms count as the same fluid, so source and flowing merge with each other. Vanilla
		// lava is not treated as the same.
		return fluid == ClassicTerrainBlocks.STILL_LAVA || fluid == ClassicTerrainBlocks.FLOWING_LAVA;
	}

	public static class Source extends ClassicLavaFluid {
		@Override
		public int getAmount(FluidState state) {
			return 8;
		}

		@Override
		public boolean isSource(FluidState state) {
			return true;
		}
	}

	public static class Flowing extends ClassicLavaFluid {
		@Override
		protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
			super.createFluidStateDefinition(builder);
			builder.add(LEVEL);
		}

		@Override
		public int getAmount(FluidState state) {
			return state.getValue(LEVEL);
		}

		@Override
		public boolean isSource(FluidState state) {
			return false;
		}
	}
}
