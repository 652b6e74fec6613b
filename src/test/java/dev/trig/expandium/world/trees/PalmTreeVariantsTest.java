/*
 * These tests grow palm variants 2 and 1 at fixed places and check where the logs land and the
 * leaves' DISTANCE values, including a solid block left in place.
 */
package dev.trig.expandium.world.trees;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExpandiumModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;

import org.junit.jupiter.api.Test;

class PalmTreeVariantsTest {
	@Test
	void leaningTrunkUnderADroopingCrownAndObstaclesKept() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// Variant 2: seven logs, one block east every third log, fronds three long.
			PalmTreeVariant2.execute(level, 30, 64, 0);
			// Each pair is an x and y offset from 30 64 0, so the last log is at 32 70 0.
			int[][] trunk = {{0, 0}, {0, 1}, {0, 2}, {1, 3}, {1, 4}, {1, 5}, {2, 6}};
			for (int[] t : trunk)
				assertTrue(level.getBlockState(new BlockPos(30 + t[0], 64 + t[1], 0)).is(ExpandiumModBlocks.PALM_LOG), t[0] + " " + t[1]);
			// The crown starts just above the last log, so the leaf here has distance 1.
			BlockPos top = new BlockPos(32, 71, 0);
			assertEquals(1, level.getBlockState(top).getValue(LeavesBlock.DISTANCE));
			assertEquals(2, level.getBlockState(top.above()).getValue(LeavesBlock.DISTANCE));
			for (Direction d : Direction.Plane.HORIZONTAL) {
				for (int j = 1; j <= 3; j++)
					assertEquals(j + 1, level.getBlockState(top.relative(d, j)).getValue(LeavesBlock.DISTANCE));
				assertEquals(5, level.getBlockState(top.relative(d, 3).below()).getValue(LeavesBlock.DISTANCE));
				assertTrue(level.getBlockState(top.relative(d, 4)).isAir());
			}
			// Variant 1 grows straight; a solid block in its way stays.
			level.setBlock(new BlockPos(40, 66, 0), Blocks.STONE.defaultBlockState(), 3);
			PalmTreeVariant1.execute(level, 40, 64, 0);
			assertTrue(level.getBlockState(new BlockPos(40, 66, 0)).is(Blocks.STONE));
			assertTrue(level.getBlockState(new BlockPos(40, 69, 0)).is(ExpandiumModBlocks.PALM_LOG));
			assertTrue(level.getBlockState(new BlockPos(40, 70, 0)).is(ExpandiumModBlocks.PALM_LEAVES));
		}
	}
}
