/*
 * A water-like flowing fluid whose source, flowing form, bucket and placed block come from
 * ExpandiumModFluids, ExpandiumModItems and ExpandiumModBlocks.CLASSIC_WATER. Its overrides set
 * how fast and how far it spreads. clientLoad registers the still and flowing textures for both
 * forms on the client. The private constructor leaves the nested Source and Flowing classes as its
 * only subclasses.
 */
package dev.trig.expandium.fluid;

import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.init.ExpandiumModFluids;
import dev.trig.expandium.init.ExpandiumModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class ClassicWaterFluid extends FlowingFluid {
	private ClassicWaterFluid() {
		super();
	}

	@Override
	public Fluid getFlowing() {
		return ExpandiumModFluids.FLOWING_CLASSIC_WATER;
	}

	@Override
	public Fluid getSource() {
		return ExpandiumModFluids.CLASSIC_WATER;
	}

	@Override
	public Item getBucket() {
		return ExpandiumModItems.CLASSIC_WATER_BUCKET;
	}

	/**
	 * Returning true lets adjacent sources create a new source block, as vanilla water does.
	 */
	@Override
	protected boolean canConvertToSource(ServerLevel level) {
		return true;
	}

	@Override
	protected void beforeDestroyingBlock(LevelAccessor world, BlockPos pos, BlockState state) {
		// Blocks washed away by this fluid drop their items at that spot.
		Block.dropResources(state, world, pos);
	}

	/**
	 * Slope search 4 and drop-off 1 match vanilla water. Each block of spread loses 1 level, so a
	 * source at 8 feeds 7, 6 and so on, reaching 7 blocks out on flat ground.
	 */
	@Override
	protected int getSlopeFindDistance(LevelReader world) {
		return 4;
	}

	@Override
	protected int getDropOff(LevelReader world) {
		return 1;
	}

	@Override
	public int getTickDelay(LevelReader world) {
		// The fluid spreads one step every 5 ticks.
		return 5;
	}

	@Override
	protected float getExplosionResistance() {
		return 100f;
	}

	@Override
	protected boolean canBeReplacedWith(FluidState state, BlockGetter world, BlockPos pos, Fluid fluid, Direction direction) {
		// Another fluid may replace this one only when flowing in from above, and never when it is
		// this same fluid.
		return direction == Direction.DOWN && !isSame(fluid);
	}

	@Override
	protected BlockState createLegacyBlock(FluidState state) {
		// The block's LEVEL comes from getLegacyLevel. A source gives 0, and a flowing state of
		// amount 7 gives 8 - 7 = 1; falling states add 8.
		return ExpandiumModBlocks.CLASSIC_WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
	}

	@Override
	public boolean isSame(Fluid fluid) {
		return fluid == ExpandiumModFluids.CLASSIC_WATER || fluid == ExpandiumModFluids.FLOWING_CLASSIC_WATER;
	}

	@Environment(EnvType.CLIENT)
	public static void clientLoad() {
		// One render model serves both forms: still blocks use the classic_water_still texture and
		// flowing blocks use classic_water_flow. The Environment annotation limits this to the
		// client.
		FluidRenderingRegistry.register(ExpandiumModFluids.CLASSIC_WATER, ExpandiumModFluids.FLOWING_CLASSIC_WATER, new FluidModel.Unbaked(
				new Material(Identifier.parse("expandium:block/classic_water_still")),
				new Material(Identifier.parse("expandium:block/classic_water_flow")), null, null));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}

	public static class Source extends ClassicWaterFluid {
		@Override
		public int getAmount(FluidState state) {
			// A source reports the full amount of 8 whatever its state.
			return 8;
		}

		@Override
		public boolean isSource(FluidState state) {
			return true;
		}
	}

	public static class Flowing extends ClassicWaterFluid {
		@Override
		protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
			super.createFluidStateDefinition(builder);
			// Adds LEVEL on top of the properties FlowingFluid defines, so getAmount can read it.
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
