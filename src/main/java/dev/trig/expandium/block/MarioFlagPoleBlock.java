/*
 * An unbreakable metal pole block. Its outline and collision are a thin centred post, while its
 * visual shape is left empty.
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

public class MarioFlagPoleBlock extends Block {
	public MarioFlagPoleBlock(BlockBehaviour.Properties settings) {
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
	 * This box is in pixel units from (7,0,7) to (9,16,9): a 2 by 2 post running the full 16 pixel
	 * height at the block's centre.
	 */
	private final static VoxelShape SHAPE = box(7, 0, 7, 9, 16, 9);

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The default collision shape follows getShape, so this post is also what entities bump
		// into.
		return SHAPE;
	}

	@Override
	public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// An empty visual shape, kept separate from the outline and collision post above.
		return Shapes.empty();
	}
}
