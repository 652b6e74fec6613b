/*
 * Defines an unbreakable, grass-sounding vine block whose outline is a central stem with leaf
 * pixels to both sides. It does not occlude neighbours or conduct redstone, and it reports no
 * visual shape.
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

public class MarioVinesBlock extends Block {
	public MarioVinesBlock(BlockBehaviour.Properties settings) {
		// noOcclusion keeps neighbouring faces rendered around the sparse shape, and the false
		// predicate keeps it from passing on redstone power.
		super(settings
				.sound(SoundType.GRASS)
				.strength(-1, 60 * 60 * 1000)
				.noOcclusion()
				.isRedstoneConductor((bs, br, bp) -> false));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}

	/**
	 * Every box stays within 0 to 16, so the vine fits its own cell. The stem spans x 7 to 10 and
	 * z 5 to 10 at full height. Leaves are one-pixel-tall rows, z 6 to 9, on the west side (x 2 to
	 * 7) and the east side (x 10 to 14).
	 */
	private final static VoxelShape SHAPE = Shapes.or(
			box(7, 0, 5, 10, 16, 10),
			box(10, 12, 6, 11, 16, 9),
			box(6, 11, 6, 7, 16, 9),
			box(6, 4, 6, 7, 9, 9),
			box(6, 0, 6, 7, 2, 9),
			box(10, 0, 6, 11, 1, 9),
			box(10, 5, 6, 11, 8, 9),
			box(5, 9, 6, 7, 10, 9),
			box(3, 10, 6, 7, 11, 9),
			box(2, 11, 6, 6, 12, 9),
			box(2, 12, 6, 6, 13, 9),
			box(2, 13, 6, 5, 14, 9),
			box(5, 2, 6, 7, 3, 9),
			box(3, 3, 6, 7, 4, 9),
			box(2, 4, 6, 6, 5, 9),
			box(2, 5, 6, 6, 6, 9),
			box(2, 6, 6, 5, 7, 9),
			box(12, 5, 6, 14, 6, 9),
			box(11, 1, 6, 13, 2, 9),
			box(10, 3, 6, 14, 4, 9),
			box(10, 2, 6, 14, 3, 9),
			box(10, 4, 6, 14, 5, 9),
			box(12, 12, 6, 14, 13, 9),
			box(11, 8, 6, 13, 9, 9),
			box(10, 10, 6, 14, 11, 9),
			box(10, 9, 6, 14, 10, 9),
			box(10, 11, 6, 14, 12, 9));

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Returns the fixed union for every state, so outline and, by default, collision ignore
		// position.
		return SHAPE;
	}

	@Override
	public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// An empty visual shape leaves the leafy outline out of visual-shape checks.
		return Shapes.empty();
	}
}
