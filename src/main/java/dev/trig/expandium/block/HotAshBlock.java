/*
 * Defines a hot ash block that falls like sand, slows walkers slightly and takes part in the solar
 * heat systems. Each scheduled tick first asks SolarExtremeHeat.vaporizeHeatedAsh whether to
 * handle the ash; only when that returns false does normal falling-block logic run. Random ticks
 * go to SolarCooling.randomTick, and entity contact goes to HeatContact under the HOT_ASH profile.
 */
package dev.trig.expandium.block;

import com.mojang.serialization.MapCodec;

import dev.trig.expandium.world.solar.HeatContact;
import dev.trig.expandium.world.solar.SolarCooling;
import dev.trig.expandium.world.solar.SolarExtremeHeat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HotAshBlock extends FallingBlock implements LightBlockingBlock, HeatContactBlock {
	private static final VoxelShape SHAPE = Shapes.block();

	/**
	 * FallingBlock needs a codec; simpleCodec builds one from the properties constructor, and
	 * codec() returns this single shared instance.
	 */
	public static final MapCodec<HotAshBlock> CODEC = simpleCodec(HotAshBlock::new);
	public MapCodec<HotAshBlock> codec() {
		return CODEC;
	}
	/**
	 * The falling-dust particle colour comes from the state's map colour at that position, so it
	 * follows any map colour set in the properties.
	 */
	public int getDustColor(BlockState blockstate, BlockGetter world, BlockPos pos) {
		return blockstate.getMapColor(world, pos).col;
	}

	public HotAshBlock(BlockBehaviour.Properties properties) {
		// randomTicks enables randomTick below, and a speed factor of 0.9 cuts the speed of
		// entities moving over the block by ten percent.
		super(properties.randomTicks().sound(SoundType.SAND)
				.strength(0.5f, 1f).speedFactor(0.9f).isRedstoneConductor((bs, br, bp) -> {
					return false;
				}).instrument(NoteBlockInstrument.SNARE));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public int getExpandiumLightBlock(BlockState state) {
		return 15;
	}

	@Override
	public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public void onHeatContact(Level world, net.minecraft.world.entity.Entity entity) {
		HeatContact.apply(world, entity, HeatContact.Profile.HOT_ASH);
	}

	@Override
	protected void tick(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, RandomSource random) {
		if (SolarExtremeHeat.vaporizeHeatedAsh(level, pos, state)) {
			return;
		}
		super.tick(state, level, pos, random);
	}

	@Override
	protected void randomTick(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, RandomSource random) {
		SolarCooling.randomTick(level, pos, state, random);
	}
}
