/*
 * Places GroundBits.Scatter and LargeBushes directly at chosen x positions in the session
 * overworld, each in its own 16 by 16 area, and reads back what they set.
 * ExpandiumConfig.serverOverlay is swapped inside a test to switch features off and cleared in
 * finally, so later tests see defaults even after a failure. Both features are also placed in the
 * classic world, where they must refuse.
 */
package dev.trig.expandium.world.nature;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Alphazation;
import dev.trig.expandium.Session;
import dev.trig.expandium.config.ExpandiumConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.junit.jupiter.api.Test;

class GroundBitsTest {
	/**
	 * Origin at the given x, y 64, z 0.
	 */
	private static boolean place(Feature<NoneFeatureConfiguration> feature, ServerLevel level, long seed, int x) {
		return feature.place(new FeaturePlaceContext<>(level, level.getChunkSource().getGenerator(), RandomSource.create(seed), new BlockPos(x, 64, 0), NoneFeatureConfiguration.INSTANCE));
	}

	/**
	 * Scans x to x + 15, y 60 to 72 and z 0 to 15; immutable copies are kept because betweenClosed
	 * reuses one mutable position.
	 */
	private static List<BlockPos> find(ServerLevel level, int x, Block block) {
		List<BlockPos> found = new ArrayList<>();
		for (BlockPos p : BlockPos.betweenClosed(x, 60, 0, x + 15, 72, 15))
			if (level.getBlockState(p).is(block)) found.add(p.immutable());
		return found;
	}

	@Test
	void pebblesOnOpenGroundAndTwigsUnderLeaves() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			GroundBits.Scatter scatter = new GroundBits.Scatter();
			// An empty overlay leaves the config defaults in force.
			ExpandiumConfig.serverOverlay(Map.of());
			assertTrue(place(scatter, level, 5, 320));
			assertTrue(find(level, 320, GroundBits.TWIG).isEmpty());
			for (BlockPos p : find(level, 320, GroundBits.PEBBLE))
				assertTrue(p.getY() == 64, p.toString());
			assertFalse(find(level, 320, GroundBits.PEBBLE).isEmpty());
			// A leaf roof at y 70 over the next area gives the scatter a canopy for twigs.
			for (BlockPos p : BlockPos.betweenClosed(336, 70, 0, 351, 70, 15))
				level.setBlock(p, Blocks.OAK_LEAVES.defaultBlockState(), 2);
			assertTrue(place(scatter, level, 5, 336));
			assertFalse(find(level, 336, GroundBits.TWIG).isEmpty());
			// Both switched off, or another dimension: nothing is scattered.
			ExpandiumConfig.serverOverlay(Map.of("biomes.twigs", 0.0, "biomes.pebbles", 0.0));
			assertFalse(place(scatter, level, 5, 352));
			ExpandiumConfig.serverOverlay(Map.of());
			// The classic world refuses even with defaults restored.
			assertFalse(place(scatter, s.server.getLevel(Alphazation.CLASSIC_WORLD_KEY), 5, 352));
			// Neither refused placement may have left pebbles at x 352.
			assertTrue(find(level, 352, GroundBits.PEBBLE).isEmpty());
		} finally {
			ExpandiumConfig.clearOverlay();
		}
	}

	@Test
	void largeBushesGrowLeavesAroundOneLog() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			LargeBushes bushes = new LargeBushes();
			// With large_bushes at 0, each of 20 seeds must fail.
			ExpandiumConfig.serverOverlay(Map.of("biomes.large_bushes", 0.0));
			for (long seed = 0; seed < 20; seed++) assertFalse(place(bushes, level, seed, 480));
			ExpandiumConfig.serverOverlay(Map.of());
			long seed = 0;
			while (!place(bushes, level, seed, 480)) seed++;
			List<BlockPos> logs = find(level, 480, Blocks.OAK_LOG);
			assertFalse(logs.isEmpty());
			for (BlockPos log : logs) {
				assertEquals(64, log.getY());
				assertTrue(level.getBlockState(log.above()).is(Blocks.OAK_LEAVES));
			}
			// Leaves keep their distance to the nearest log so they do not decay.
			for (BlockPos leaf : find(level, 480, Blocks.OAK_LEAVES)) {
				BlockState state = level.getBlockState(leaf);
				// Manhattan distance from this leaf to the closest log found in the area.
				int nearest = logs.stream().mapToInt(l -> l.distManhattan(leaf)).min().orElseThrow();
				// A leaf next to a log must have distance 1, and a leaf two steps off diagonally
				// 2; anything farther is capped at 6.
				assertEquals(Math.clamp(nearest, 1, 6), state.getValue(LeavesBlock.DISTANCE), leaf.toString());
				// Leaves must not be persistent, so the distance value is what keeps them alive.
				assertFalse(state.getValue(LeavesBlock.PERSISTENT));
			}
			assertFalse(place(bushes, s.server.getLevel(Alphazation.CLASSIC_WORLD_KEY), seed, 480));
		} finally {
			ExpandiumConfig.clearOverlay();
		}
	}
}
