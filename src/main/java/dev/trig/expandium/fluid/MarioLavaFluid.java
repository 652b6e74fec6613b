/*
 * A slow, short-reaching lava-like flowing fluid whose source, flowing form and bucket come from
 * ExpandiumModFluids and ExpandiumModItems. Unlike the classic water it never creates new sources,
 * waits 30 ticks between spread steps and loses 2 levels per block. Its textures are registered
 * separately on the client by clientLoad.
 */
package dev.trig.expandium.fluid;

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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class MarioLavaFluid extends FlowingFluid {
	private MarioLavaFluid() {
		super();
	}

	@Override
	public Fluid getFlowing() {
		return ExpandiumModFluids.FLOWING_MARIO_LAVA;
	}

	@Override
	public Fluid getSource() {
		return ExpandiumModFluids.MARIO_LAVA;
	}

	@Override
	public Item getBucket() {
		return ExpandiumModItems.MARIO_LAVA_BUCKET;
	}

	@Override
	protected boolean canConvertToSource(ServerLevel level) {
		// Returning false means flow never turns into a new source, so sources only appear when
		// something places them.
		return false;
	}

	@Override
	protected void beforeDestroyingBlock(LevelAccessor world, BlockPos pos, BlockState state) {
		Block.dropResources(state, world, pos);
	}

	@Override
	protected int getSlopeFindDistance(LevelReader world) {
		// With a slope search of 2, the fluid looks only two blocks ahead for a downward path.
		return 2;
	}

	@Override
	protected int getDropOff(LevelReader world) {
		// A drop-off of 2 shortens the reach: a source at 8 feeds 6, then 4, then 2, so flow stops
		// 3 blocks out on flat ground.
		return 2;
	}

	@Override
	public int getTickDelay(LevelReader world) {
		// 30 ticks between spread steps, six times slower than the classic water's 5.
		return 30;
	}

	@Override
	protected float getExplosionResistance() {
		return 100f;
	}

	@Override
	protected boolean canBeReplacedWith(FluidState state, BlockGetter world, BlockPos pos, Fluid fluid, Direction direction) {
		// Another fluid may replace this one only from above, and never when it is this same
		// fluid.
		return direction == Direction.DOWN && !isSame(fluid);
	}

	@Override
	protected BlockState createLegacyBlock(FluidState state) {
		return Blocks.AIR.defaultBlockState();
	}

	@Override
	public boolean isSame(Fluid fluid) {
		return fluid == ExpandiumModFluids.MARIO_LAVA || fluid == ExpandiumModFluids.FLOWING_MARIO_LAVA;
	}

	@Environment(EnvType.CLIENT)
	public static void clientLoad() {
		// Registers one render model for both forms, using the mario_lava_still and
		// mario_lava_flow textures. The call runs only on the client.
		FluidRenderingRegistry.register(ExpandiumModFluids.MARIO_LAVA, ExpandiumModFluids.FLOWING_MARIO_LAVA, new FluidModel.Unbaked(
				new Material(Identifier.parse("expandium:block/mario_lava_still")),
				new Material(Identifier.parse("expandium:block/mario_lava_flow")), null, null));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}

	public static class Source extends MarioLavaFluid {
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

	public static class Flowing extends MarioLavaFluid {
		@Override
		protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
			super.createFluidStateDefinition(builder);
			// Adds LEVEL on top of FlowingFluid's own properties so getAmount can read it.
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
