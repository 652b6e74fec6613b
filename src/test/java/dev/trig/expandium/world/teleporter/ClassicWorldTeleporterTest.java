/*
 * These tests check ClassicWorldTeleporter moving the test player between the overworld and the
 * classic world. enter places a Z-axis portal block at the entry before each teleport. The first
 * test checks arrival on the surface, the frame built there, the return trip and the reuse of a
 * portal within 16 blocks. The second checks that a portal built over an empty or a full column
 * stays within heights 0 to 127.
 */
package dev.trig.expandium.world.teleporter;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Alphazation;
import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.world.alpha.ClassicTerrainBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.Test;

class ClassicWorldTeleporterTest {
	private static void enter(ServerLevel from, ServerPlayer player, BlockPos entry) {
		// Flag 2 sends the change to clients without neighbour updates.
		from.setBlock(entry, ExpandiumModBlocks.CLASSIC_WORLD_PORTAL.defaultBlockState().setValue(NetherPortalBlock.AXIS, Direction.Axis.Z), 2);
		ClassicWorldTeleporter.teleport(from, player, entry);
	}

	@Test
	void arrivesInTheNearestPortalOrBuildsOneOnTheSurface() {
		try (Session s = new Session()) {
			ServerLevel overworld = s.server.overworld(), classic = s.server.getLevel(Alphazation.CLASSIC_WORLD_KEY);
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			// The surface height is read before the trip, so it does not include the portal that
			// is about to be built.
			int y = classic.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 40, 0);
			enter(overworld, dev, new BlockPos(40, 64, 0));
			assertSame(classic, dev.level());
			assertEquals(new BlockPos(40, y, 0), dev.blockPosition());
			// Built along the entry's axis: two by three portal blocks in a four by five obsidian frame.
			for (int i = -1; i <= 2; i++)
				for (int j = -1; j <= 3; j++)
					assertSame(i == -1 || i == 2 || j == -1 || j == 3 ? ClassicTerrainBlocks.OBSIDIAN : ExpandiumModBlocks.CLASSIC_WORLD_PORTAL,
							classic.getBlockState(new BlockPos(40, y + j, i)).getBlock(), i + " " + j);
			// The built portal takes the Z axis of the entry portal.
			assertEquals(Direction.Axis.Z, classic.getBlockState(new BlockPos(40, y, 1)).getValue(NetherPortalBlock.AXIS));
			// Back to the overworld, where the entry portal is found; within 16 blocks the same portal takes it again.
			ClassicWorldTeleporter.teleport(classic, dev, new BlockPos(40, y + 1, 0));
			assertSame(overworld, dev.level());
			assertEquals(new BlockPos(40, 64, 0), dev.blockPosition());
			// The entry at (52, 5) is 12 blocks off in x, so the existing portal at (40, y, 1) is
			// reused. At x 57 the gap is 17 blocks, so the player arrives at its own x instead.
			enter(overworld, dev, new BlockPos(52, 64, 5));
			assertEquals(new BlockPos(40, y, 1), dev.blockPosition());
			enter(overworld, dev, new BlockPos(57, 64, 5));
			assertEquals(57, dev.blockPosition().getX());
		}
	}

	@Test
	void builtPortalStaysInsideTheWorldHeight() {
		try (Session s = new Session()) {
			ServerLevel overworld = s.server.overworld(), classic = s.server.getLevel(Alphazation.CLASSIC_WORLD_KEY);
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			// Column 200 is cleared and column 300 is filled for y 0 to 127. Arrival is at y 1
			// over the empty column, putting the frame bottom at 0, and at y 124 over the full
			// one, putting the frame top at 127.
			for (int y = 0; y < 128; y++) {
				classic.setBlock(new BlockPos(200, y, 0), Blocks.AIR.defaultBlockState(), 2);
				classic.setBlock(new BlockPos(300, y, 0), Blocks.STONE.defaultBlockState(), 2);
			}
			enter(overworld, dev, new BlockPos(200, 64, 0));
			assertEquals(new BlockPos(200, 1, 0), dev.blockPosition());
			enter(overworld, dev, new BlockPos(300, 64, 0));
			assertEquals(new BlockPos(300, 124, 0), dev.blockPosition());
			assertSame(ClassicTerrainBlocks.OBSIDIAN, classic.getBlockState(new BlockPos(300, 127, 0)).getBlock());
		}
	}
}
