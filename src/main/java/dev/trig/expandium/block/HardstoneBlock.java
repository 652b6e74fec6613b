/*
 * Defines a very hard, fully lit, glowing stone block that joins the solar heat systems. The
 * constructor turns on random ticks, and each random tick goes to SolarCooling.randomTick with the
 * block's position and state. Entities touching it are handed to HeatContact under the OUTERSTONE
 * profile, and it reports 15 through the light-blocking interface.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.world.solar.HeatContact;
import dev.trig.expandium.world.solar.SolarCooling;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HardstoneBlock extends Block implements LightBlockingBlock, HeatContactBlock {
	/**
	 * Full-cube shape shared by every state and returned for both outline and visual shape.
	 */
	private static final VoxelShape SHAPE = Shapes.block();

	public HardstoneBlock(BlockBehaviour.Properties properties) {
		// randomTicks is required, because without it randomTick below never runs; hardness 78.4
		// makes mining slow, and drops need the correct tool.
		super(properties.randomTicks().sound(SoundType.DEEPSLATE).strength(78.4f, 120f).lightLevel(s -> 15)
				.requiresCorrectToolForDrops().postProcess((bs, br, bp) -> {
					return bp;
				}).emissiveRendering(bs -> {
					return true;
				}).isRedstoneConductor((bs, br, bp) -> {
					return false;
				}).instrument(NoteBlockInstrument.BASEDRUM));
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
		HeatContact.apply(world, entity, HeatContact.Profile.OUTERSTONE);
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		SolarCooling.randomTick(level, pos, state, random);
	}
}
