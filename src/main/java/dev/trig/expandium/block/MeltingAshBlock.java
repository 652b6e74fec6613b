/*
 * Models a glowing ash that falls like sand and interacts with the solar heat system. Scheduled
 * ticks first give SolarExtremeHeat a chance to consume the block; otherwise the normal falling
 * check runs. Random ticks go entirely to SolarCooling, and entity contact goes to HeatContact
 * with the MELTING_ASH profile. It emits light level 5 but reports 15 through LightBlockingBlock.
 */
package dev.trig.expandium.block;

import com.mojang.serialization.MapCodec;

import dev.trig.expandium.world.solar.HeatContact;
import dev.trig.expandium.world.solar.SolarCooling;
import dev.trig.expandium.world.solar.SolarExtremeHeat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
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

public class MeltingAshBlock extends FallingBlock implements LightBlockingBlock, HeatContactBlock {
	/**
	 * A full cube, used as both the outline and the visual shape.
	 */
	private static final VoxelShape SHAPE = Shapes.block();
	/**
	 * simpleCodec builds the codec from the Properties constructor, and codec() must return it.
	 */
	public static final MapCodec<MeltingAshBlock> CODEC = simpleCodec(MeltingAshBlock::new);

	public MapCodec<MeltingAshBlock> codec() {
		return CODEC;
	}

	/**
	 * FallingBlock tints its dust particles with this value, taken here from the state's map
	 * colour.
	 */
	public int getDustColor(BlockState state, BlockGetter world, BlockPos pos) {
		return state.getMapColor(world, pos).col;
	}

	public MeltingAshBlock(BlockBehaviour.Properties settings) {
		// randomTicks() is required, or randomTick never reaches SolarCooling. A speedFactor below
		// 1 slows anything walking on it.
		super(settings
				.randomTicks()
				.sound(SoundType.SAND)
				.strength(0.6F, 1.1F)
				.lightLevel(state -> 5)
				.speedFactor(0.9F)
				.isRedstoneConductor((bs, br, bp) -> false)
				.instrument(NoteBlockInstrument.SNARE));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}

	@Override
	public VoxelShape getShape(
			BlockState state,
			BlockGetter world,
			BlockPos pos,
			CollisionContext context) {
		return SHAPE;
	}

	@Override
	public VoxelShape getVisualShape(
			BlockState state,
			BlockGetter world,
			BlockPos pos,
			CollisionContext context) {
		return SHAPE;
	}

	@Override
	public int getExpandiumLightBlock(BlockState state) {
		// Reports 15 for every state, whatever light it emits itself.
		return 15;
	}

	@Override
	public void onHeatContact(Level world, Entity entity) {
		HeatContact.apply(world, entity, HeatContact.Profile.MELTING_ASH);
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// When vaporizeHeatedAsh returns true, the method returns early, so no falling check runs
		// this tick.
		if (SolarExtremeHeat.vaporizeHeatedAsh(level, pos, state)) {
			return;
		}
		// Only reached if the ash was not vaporized; this is the standard falling behaviour.
		super.tick(state, level, pos, random);
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Each random tick is handed wholly to SolarCooling, with no superclass handling.
		SolarCooling.randomTick(level, pos, state, random);
	}
}
