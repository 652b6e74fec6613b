/*
 * Defines an unbreakable metal block shaped as a thin pole topped by a hollow knob, with a stepped
 * triangular flag sticking out sideways. It does not occlude neighbours or conduct redstone, and
 * it keeps separate outline and visual shapes.
 */
package dev.trig.expandium.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MarioFlagPoleTopBlock extends Block {
	public MarioFlagPoleTopBlock(BlockBehaviour.Properties settings) {
		// The shape is far from a full cube, so noOcclusion keeps adjacent faces drawn. The
		// conductor predicate returning false stops the block relaying redstone power.
		super(settings
				.sound(SoundType.METAL)
				.strength(-1, 60 * 60 * 1000)
				.noOcclusion()
				.isRedstoneConductor((bs, br, bp) -> false));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}

	/**
	 * Coordinates are in sixteenths of a block, and several boxes reach y 25 or x 25, past the
	 * block's own cell. The flag is one-pixel rows whose length shrinks by one per step down: at y
	 * 15 to 16 it spans x 9 to 25, and at y 0 to 1 only x 9 to 10.
	 */
	private final static VoxelShape SHAPE = Shapes.or(
			box(7, 0, 7, 9, 16, 9),
			box(4, 17, 4, 12, 24, 12),
			box(5, 16, 5, 11, 17, 11),
			box(5, 24, 5, 11, 25, 11),
			box(3, 18, 5, 4, 23, 11),
			box(12, 18, 5, 13, 23, 11),
			box(5, 18, 12, 11, 23, 13),
			box(5, 18, 3, 11, 23, 4),
			box(9, 15, 7, 25, 16, 9),
			box(9, 14, 7, 24, 15, 9),
			box(9, 13, 7, 23, 14, 9),
			box(9, 12, 7, 22, 13, 9),
			box(9, 11, 7, 21, 12, 9),
			box(9, 10, 7, 20, 11, 9),
			box(9, 9, 7, 19, 10, 9),
			box(9, 8, 7, 18, 9, 9),
			box(9, 7, 7, 17, 8, 9),
			box(9, 6, 7, 16, 7, 9),
			box(9, 5, 7, 15, 6, 9),
			box(9, 4, 7, 14, 5, 9),
			box(9, 3, 7, 13, 4, 9),
			box(9, 2, 7, 12, 3, 9),
			box(9, 1, 7, 11, 2, 9),
			box(9, 0, 7, 10, 1, 9));

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The same precomputed union serves every state and position, for the outline and, by
		// default, for collision.
		return SHAPE;
	}

	@Override
	public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Empty, so the block contributes nothing wherever the visual shape is queried, unlike the
		// outline.
		return Shapes.empty();
	}
}
