/*
 * Checks the classic grass and dirt blocks and the conversion of vanilla blocks into classic ones.
 * Grass spread is driven either by the server's random ticks at a very high rate or by calling
 * ClassicDirtTick.execute directly. ClassicTerrainBlocks.convert maps vanilla states to classic
 * ones and returns unchanged both states that are already classic and vanilla dirt.
 */
package dev.trig.expandium.world.alpha;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Alphazation;
import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExpandiumModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

import org.junit.jupiter.api.Test;

class ClassicTerrainTest {
	@Test
	void classicGrassSpreadsToLitDirtAndDiesUnderCover() {
		try (Session s = new Session()) {
			// A random tick speed of 4096 makes random ticks frequent enough that 20 ticks settle
			// spread and decay.
			String out = s.run("/gamerule random_tick_speed 4096", "place 10 63 10 expandium:classic_grass_block", "place 11 63 10 expandium:classic_dirt_block",
					"place 12 63 10 expandium:classic_dirt_block", "place 12 64 10 minecraft:stone",
					"place 10 63 12 expandium:classic_grass_block", "place 10 64 12 minecraft:stone",
					"place 10 63 14 expandium:classic_grass_block", "place 10 64 14 expandium:classic_glass",
					"tick 20", "block 10 63 10", "block 11 63 10", "block 12 63 10", "block 10 63 12", "block 10 63 14");
			// Lit dirt next to grass turns to grass, dirt under stone stays dirt, grass under
			// stone dies to dirt, and grass under classic glass lives.
			assertTrue(out.contains("block 10 63 10: expandium:classic_grass_block") && out.contains("block 11 63 10: expandium:classic_grass_block")
					&& out.contains("block 12 63 10: expandium:classic_dirt_block") && out.contains("block 10 63 12: expandium:classic_dirt_block")
					&& out.contains("block 10 63 14: expandium:classic_grass_block"), out);
		}
	}

	@Test
	void dirtTakesGrassFromNearbyInTheLightOnly() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			BlockState dirt = ExpandiumModBlocks.CLASSIC_DIRT_BLOCK.defaultBlockState();
			BlockState grass = ExpandiumModBlocks.CLASSIC_GRASS_BLOCK.defaultBlockState();
			// far has grass two blocks west, dark has grass one west and glass above, and high has
			// grass one across diagonally and three up.
			BlockPos far = new BlockPos(20, 63, 20), dark = new BlockPos(22, 64, 22), high = new BlockPos(24, 63, 24);
			level.setBlock(far.west(2), grass, 3);
			level.setBlock(dark.west(), grass, 3);
			level.setBlock(dark.above(), ExpandiumModBlocks.CLASSIC_GLASS.defaultBlockState(), 3);
			level.setBlock(high.offset(1, 3, 1), grass, 3);
			// Each dirt block is set and then ticked once directly, so the result does not wait on
			// random ticks.
			for (BlockPos pos : new BlockPos[] {far, dark, high}) {
				level.setBlock(pos, dirt, 3);
				ClassicDirtTick.execute(level, pos.getX(), pos.getY(), pos.getZ());
			}
			assertSame(dirt, level.getBlockState(far), "grass two across");
			assertSame(dirt, level.getBlockState(dark), "grass near but dark under glass");
			// Only high turns to grass: grass two across is out of reach, and the glass keeps dark
			// too dark.
			assertSame(grass, level.getBlockState(high), "grass three above, one across");
		}
	}

	@Test
	void classicWorldChunksHoldClassicBlocks() {
		try (Session s = new Session()) {
			// Overworld y 30 is stone; the level "expandium:classic" is unknown, while
			// classic_world has classic bedrock at y 1 and classic stone at y 30.
			String out = s.run("block 0 30 0", "dim expandium:classic", "dim expandium:classic_world", "block 0 1 0", "block 0 30 0");
			assertTrue(out.contains("block 0 30 0: minecraft:stone\n") && out.contains("unknown level expandium:classic,")
					&& out.contains("block 0 1 0: expandium:classic_bedrock") && out.contains("block 0 30 0: expandium:classic_stone_block"), out);
			LevelChunk chunk = s.server.getLevel(Alphazation.CLASSIC_WORLD_KEY).getChunk(1, 1);
			// Every state in chunk (1,1), blocks 16 to 31 over the full height, is already
			// classic, so convert returns the same instance.
			for (BlockPos pos : BlockPos.betweenClosed(16, chunk.getMinY(), 16, 31, chunk.getMinY() + chunk.getHeight() - 1, 31))
				assertSame(chunk.getBlockState(pos), ClassicTerrainBlocks.convert(chunk.getBlockState(pos)), pos.toString());
		}
		// Converted lava keeps its level of 5, water becomes classic water, and vanilla dirt comes
		// back unchanged.
		assertSame(ClassicTerrainBlocks.LAVA.defaultBlockState().setValue(LiquidBlock.LEVEL, 5),
				ClassicTerrainBlocks.convert(Blocks.LAVA.defaultBlockState().setValue(LiquidBlock.LEVEL, 5)));
		assertSame(ExpandiumModBlocks.CLASSIC_WATER, ClassicTerrainBlocks.convert(Blocks.WATER.defaultBlockState()).getBlock());
		assertSame(Blocks.DIRT.defaultBlockState(), ClassicTerrainBlocks.convert(Blocks.DIRT.defaultBlockState()));
	}
}
