/*
 * Grows a palm at a sapling position: execute makes the straight six-log tree with three-block
 * fronds, and grow also serves the other variants.
 */
package dev.trig.expandium.world.trees;

import dev.trig.expandium.init.ExpandiumModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class PalmTreeVariant1 {
	public static boolean eventResult = true;

	public static void execute(LevelAccessor world, double x, double y, double z) {
		grow(world, x, y, z, 6, 0, 0, 3);
	}

	// Trunk of palm logs from the sapling up, shifted by the lean every third log; a crown of four drooping fronds.
	static void grow(LevelAccessor world, double x, double y, double z, int height, int leanX, int leanZ, int frond) {
		BlockPos base = BlockPos.containing(x, y, z);
		// The base log replaces the sapling unconditionally; every later block goes through place,
		// which skips any block that cannot be replaced.
		world.setBlock(base, ExpandiumModBlocks.PALM_LOG.defaultBlockState(), 3);
		int offsetX = 0;
		int offsetZ = 0;
		for (int i = 1; i < height; i++) {
			// The lean starts at log 3, so with height 8 and leanX -1, logs 3 to 5 sit one block
			// west and logs 6 and 7 two blocks west.
			if (i % 3 == 0) {
				offsetX += leanX;
				offsetZ += leanZ;
			}
			place(world, base.offset(offsetX, i, offsetZ), ExpandiumModBlocks.PALM_LOG.defaultBlockState());
		}
		BlockPos top = base.offset(offsetX, height, offsetZ);
		place(world, top, leaves(1));
		place(world, top.above(), leaves(2));
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			for (int j = 1; j <= frond; j++) {
				// Leaf distance climbs 2, 3, ... out to frond + 1, then frond + 2 at the tip;
				// DISTANCE stops at 7, so a frond above 5 throws.
				place(world, top.relative(direction, j), leaves(j + 1));
			}
			place(world, top.relative(direction, frond).below(), leaves(frond + 2));
		}
	}

	private static BlockState leaves(int distance) {
		return ExpandiumModBlocks.PALM_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, distance);
	}

	private static void place(LevelAccessor world, BlockPos pos, BlockState state) {
		if (world.getBlockState(pos).canBeReplaced()) {
			world.setBlock(pos, state, 3);
		}
	}
}
