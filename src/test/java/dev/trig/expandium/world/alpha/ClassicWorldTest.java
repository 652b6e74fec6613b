/*
 * Checks the Classic world: the portal round trip and the decorated terrain it reaches, the hurt
 * sound, AlphaTerrain's seeded byte arrays, AlphaChunkGenerator columns, AlphaCaves carving,
 * AlphaTrees, and how Alphazation.isAlpha recognises the level. AlphaTerrain lays a chunk out as
 * 16 by 16 columns of 128 bytes reached through AlphaTerrain.index. The generator's palette maps
 * those bytes to blocks, and the cave and height checks read the same layout.
 */
package dev.trig.expandium.world.alpha;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Alphazation;
import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExpandiumModBlocks;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

import org.junit.jupiter.api.Test;

class ClassicWorldTest {
	@Test
	void portalLeadsToDecoratedAlphaTerrainAndBack() {
		try (Session s = new Session()) {
			// Stepping onto the portal at 2 64 0 sends Dev to the classic world at 2.5 96 0.5.
			String out = s.run("place 2 64 0 expandium:classic_world_portal", "goto 2 64 0", "tick", "tick 3", "player");
			// Still inside the arrival portal: the cooldown keeps the player in the Classic world.
			assertTrue(out.contains("player Dev in expandium:classic_world pos 2.50 96.00 0.50"), out);
			ServerLevel classic = s.server.getLevel(Alphazation.CLASSIC_WORLD_KEY);
			Map<Block, Integer> counts = new HashMap<>();
			// Counts every block in a 48 by 48 by 128 box of the classic world.
			for (BlockPos p : BlockPos.betweenClosed(-16, 0, -16, 31, 127, 31))
				counts.merge(classic.getBlockState(p).getBlock(), 1, Integer::sum);
			// The y 0 layer of the box is bedrock throughout.
			for (BlockPos p : BlockPos.betweenClosed(-16, 0, -16, 31, 0, 31))
				assertSame(ClassicTerrainBlocks.BEDROCK, classic.getBlockState(p).getBlock());
			// Logs, leaves, ores and flowers come only from AlphaDecoration, which the host reaches through applyBiomeDecoration.
			for (Block b : new Block[] {ExpandiumModBlocks.CLASSIC_STONE_BLOCK, ExpandiumModBlocks.CLASSIC_GRASS_BLOCK, ExpandiumModBlocks.CLASSIC_OAK_LOG,
					ExpandiumModBlocks.CLASSIC_OAK_LEAVES, ExpandiumModBlocks.CLASSIC_COAL_ORE, ExpandiumModBlocks.CLASSIC_IRON_ORE,
					ExpandiumModBlocks.CLASSIC_DANDELION, ClassicTerrainBlocks.OBSIDIAN})
				assertTrue(counts.getOrDefault(b, 0) > 0, b + " " + counts);
			// Six portal blocks lie in the box.
			assertEquals(6, counts.get(ExpandiumModBlocks.CLASSIC_WORLD_PORTAL));
			// Dev waits 300 ticks off the portal, then steps back on and returns to the overworld
			// at the starting spot.
			out = s.run("goto 2 97 3", "tick 300", "goto 2 96 0", "tick", "player");
			assertTrue(out.contains("player Dev in minecraft:overworld pos 2.50 64.00 0.50"), out);
		}
	}

	@Test
	void hurtInTheClassicWorldPlaysTheClassicSound() {
		try (Session s = new Session()) {
			// Lava in the overworld plays the vanilla hurt sound and never the classic one.
			String out = s.run("place 5 64 5 minecraft:lava", "goto 5 64 5", "tick");
			assertTrue(out.contains("[sound] minecraft:entity.generic.hurt 5.5 64.0 5.5") && !out.contains("classic_hurt"), out);
			// Lava in the classic world plays classic_hurt.
			out = s.run("place 2 64 0 expandium:classic_world_portal", "goto 2 64 0", "tick", "place 2 97 3 minecraft:lava", "goto 2 97 3", "tick 20");
			assertTrue(out.contains("[sound] expandium:classic_hurt 2.5 97.5 3.5"), out);
		}
	}

	@Test
	void terrainIsSeededAndUsesTheAlphaIds() {
		// The same seed and chunk give identical bytes, and another seed gives different bytes.
		byte[] a = new AlphaTerrain(12345L).generate(3, -2);
		assertArrayEquals(a, new AlphaTerrain(12345L).generate(3, -2));
		assertFalse(java.util.Arrays.equals(a, new AlphaTerrain(1L).generate(3, -2)));
		// 16 * 16 * 128 = 32768 bytes per chunk.
		assertEquals(16 * 16 * 128, a.length);
		// index is (x * 16 + z) * 128 + y: for (5, 40, 7) that is 87 * 128 + 40 = 11176. Because y
		// varies fastest, i % 128 is the y of cell i.
		assertEquals((5 * 16 + 7) * 128 + 40, AlphaTerrain.index(5, 40, 7));
		// Every byte is one of these nine ids, and y 0 always holds 7.
		Set<Byte> ids = Set.of((byte) 0, (byte) 1, (byte) 2, (byte) 3, (byte) 7, (byte) 9, (byte) 10, (byte) 12, (byte) 13);
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++) {
				assertEquals(7, a[AlphaTerrain.index(x, 0, z)]);
				for (int y = 0; y < 128; y++)
					assertTrue(ids.contains(a[AlphaTerrain.index(x, y, z)]));
			}
	}

	@Test
	void generatorColumnsMatchTheTerrain() {
		try (Session s = new Session()) {
			AlphaChunkGenerator generator = new AlphaChunkGenerator(s.server.overworld().getChunkSource().getGenerator().getBiomeSource());
			// Seeding the state with 7 lets the columns be compared with AlphaTerrain(7) directly.
			generator.createState(null, RandomState.create(7L), 7L);
			// Block -13, 37 lies in chunk (-1, 2) at local (3, 5): -13 >> 4 is -1 and -13 & 15 is
			// 3, while 37 >> 4 is 2 and 37 & 15 is 5.
			byte[] blocks = new AlphaTerrain(7L).generate(-1, 2);
			var column = generator.getBaseColumn(-13, 37, null, null);
			int top = 0;
			for (int y = 0; y < 128; y++) {
				byte id = blocks[AlphaTerrain.index(3, y, 5)];
				assertSame(AlphaChunkGenerator.palette()[id], column.getBlock(y));
				// top ends one above the highest nonzero byte, which the WORLD_SURFACE_WG base
				// height must equal.
				if (id != 0) top = y + 1;
			}
			assertEquals(top, generator.getBaseHeight(-13, 37, Heightmap.Types.WORLD_SURFACE_WG, null, null));
		}
	}

	@Test
	void cavesCarveStoneAwayFromWater() {
		AlphaCaves caves = new AlphaCaves(12345L);
		byte[] stone = null;
		int chunk = 0;
		// Carves chunks (0,0), (1,0) and so on until a carved cell reaches y 62. The update step
		// runs once more after that carve, so chunk-- steps back to the chunk that did.
		for (; stone == null || highest(stone) < 62; chunk++) {
			stone = new byte[32768];
			// Fills every cell with 1, the id that the check below treats as uncarved.
			java.util.Arrays.fill(stone, (byte) 1);
			caves.carve(chunk, 0, stone);
		}
		chunk--;
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				for (int y = 0; y < 128; y++) {
					byte b = stone[AlphaTerrain.index(x, y, z)];
					// Carved cells are air, or lava below y 10; never the floor nor above y 120.
					assertTrue(b == 1 || y >= 1 && y < 120 && b == (y < 10 ? 10 : 0), x + " " + y + " " + z + " " + b);
				}
		byte[] flooded = new byte[32768];
		// Since i % 128 is y, flooded holds 9 from y 64 up and 1 below; the same chunk, which
		// carved up to y 62 when dry, must now stay below 62.
		for (int i = 0; i < flooded.length; i++) flooded[i] = (byte) (i % 128 >= 64 ? 9 : 1);
		caves.carve(chunk, 0, flooded);
		assertTrue(highest(flooded) < 62, "no tunnel opens next to the water");
	}

	/**
	 * Returns the highest y of any cell holding 0 or 10 (air or lava, as the comment above reads
	 * them), or -1 when there is none.
	 */
	private static int highest(byte[] blocks) {
		int top = -1;
		for (int i = 0; i < blocks.length; i++) if (blocks[i] == 0 || blocks[i] == 10) top = Math.max(top, i % 128);
		return top;
	}

	@Test
	void treesNeedSoilRoomAndHeight() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// Four grass spots at y 79, 10 blocks apart, one for each case.
			for (int x : new int[] {100, 110, 120, 130})
				level.setBlock(new BlockPos(x, 79, 100), ExpandiumModBlocks.CLASSIC_GRASS_BLOCK.defaultBlockState(), 3);
			// Random(1) fixes the tree's shape; growing also turns the grass below into classic
			// dirt.
			assertTrue(AlphaTrees.small(level, new Random(1), 100, 80, 100));
			assertSame(ExpandiumModBlocks.CLASSIC_DIRT_BLOCK, level.getBlockState(new BlockPos(100, 79, 100)).getBlock());
			int top = 80;
			while (level.getBlockState(new BlockPos(100, top, 100)).is(ExpandiumModBlocks.CLASSIC_OAK_LOG)) top++;
			assertTrue(top - 80 >= 4 && top - 80 <= 6, "trunk " + (top - 80));
			// The leaves right on top of the trunk have distance 1, and those one block across
			// have distance 2.
			assertEquals(1, level.getBlockState(new BlockPos(100, top, 100)).getValue(LeavesBlock.DISTANCE));
			assertEquals(2, level.getBlockState(new BlockPos(101, top, 100)).getValue(LeavesBlock.DISTANCE));
			// No soil, a block in the way, or no room under the 128-block roof: nothing grows.
			level.setBlock(new BlockPos(110, 79, 100), ExpandiumModBlocks.CLASSIC_STONE_BLOCK.defaultBlockState(), 3);
			level.setBlock(new BlockPos(120, 82, 100), Blocks.STONE.defaultBlockState(), 3);
			// 110 stands on stone, and 120 has stone three above its base.
			assertFalse(AlphaTrees.small(level, new Random(1), 110, 80, 100));
			assertFalse(AlphaTrees.small(level, new Random(1), 120, 80, 100));
			// At y 124 there is no room below the 128-block height, and the spot has no soil.
			assertFalse(AlphaTrees.small(level, new Random(1), 130, 124, 100));
			assertTrue(level.getBlockState(new BlockPos(110, 80, 100)).isAir() && level.getBlockState(new BlockPos(120, 80, 100)).isAir());
			AlphaTrees.LargeTree large = new AlphaTrees.LargeTree(level);
			// At 130 y 80, which has grass below, the large tree grows and puts a log at its base;
			// at 110, over stone, it fails.
			assertTrue(large.place(new Random(2), 130, 80, 100));
			assertTrue(level.getBlockState(new BlockPos(130, 80, 100)).is(ExpandiumModBlocks.CLASSIC_OAK_LOG));
			assertFalse(large.place(new Random(2), 110, 80, 100));
		}
	}

	@Test
	void classicWorldIsKnownByDimensionOrType() {
		try (Session s = new Session()) {
			ServerLevel classic = s.server.getLevel(Alphazation.CLASSIC_WORLD_KEY);
			assertTrue(Alphazation.isAlpha(classic));
			assertFalse(Alphazation.isAlpha(s.server.overworld()));
			// A level with a different key but the classic dimension type and an
			// AlphaChunkGenerator is still recognised as alpha.
			ServerLevel other = new ServerLevel(s.server, ResourceKey.create(Registries.DIMENSION, Identifier.parse("test:other")),
					classic.dimensionTypeRegistration(), new AlphaChunkGenerator(classic.getChunkSource().getGenerator().getBiomeSource()), 1L);
			assertTrue(Alphazation.isAlpha(other));
		}
	}
}
