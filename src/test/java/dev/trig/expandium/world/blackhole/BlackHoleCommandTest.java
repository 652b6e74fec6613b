/*
 * Drives the /blackhole command through a test Session, where the player is Dev, in three phases
 * that share one hole and one pig. First come the error replies for a missing hole, a negative
 * size and an unusable position, then a spawn over the player and a bounded tick loop that waits
 * for four separate effects, and last come info, pause, size, remove and clear. The loop ORs each
 * observation into its flag, so an effect seen once stays counted even if a later tick hides it.
 */
package dev.trig.expandium.world.blackhole;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Session;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** /blackhole spawned over the player eats the ground into flying debris, pulls a pig and grows. */
class BlackHoleCommandTest {
	/**
	 * Collects every entity that is an instance of type, subclasses included, in getAllEntities
	 * order; an empty list means none matched.
	 */
	private static List<Entity> all(ServerLevel level, Class<?> type) {
		List<Entity> found = new ArrayList<>();
		for (Entity e : level.getAllEntities()) if (type.isInstance(e)) found.add(e);
		return found;
	}

	@Test
	void spawnTickInfoRemove() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// Outputs of all commands come back concatenated in order; the first three are
			// expected to fail, and the pig placed at 3 63 0 gives the final argumentless spawn
			// something to pull.
			String out = s.run("/blackhole info", "/blackhole size -1", "/blackhole spawn 0 70 4000",
				"hold expandium:classic_pig_spawn_egg", "useon 3 63 0", "/blackhole spawn");
			assertTrue(out.contains("[error Dev] No loaded black hole in this dimension."), out);
			assertTrue(out.contains("[error Dev] Double must not be less than 0.0, found -1.0"), out);
			assertTrue(out.contains("[error Dev] Choose a position in a loaded chunk inside the world border."), out);
			assertTrue(out.contains("[chat Dev] Spawned black hole."), out);
			// getFirst throws on an empty list, so this line also fails the test when no hole
			// entity exists.
			BlackHoleEntity hole = (BlackHoleEntity) all(level, BlackHoleEntity.class).getFirst();
			Entity pig = all(level, net.minecraft.world.entity.animal.pig.Pig.class).getFirst();
			// The argumentless spawn must land exactly at 0 68 0.
			assertEquals(new Vec3(0, 68, 0), hole.position());
			// Baselines taken before any tick: growth is judged against this size and pulling
			// against this distance.
			double size = hole.size(), pigDistance = pig.distanceTo(hole);

			// The hole works within a time budget per tick, so how many ticks all this takes depends on the machine.
			boolean torn = false, flying = false, grown = false, pulled = false;
			// Steps 10 ticks per pass, at most 200 passes, and stops early once all four flags are
			// set.
			for (int t = 0; t < 2000 && !(torn && flying && grown && pulled); t += 10) {
				s.run("tick 10");
				torn |= level.getBlockState(new BlockPos(0, 63, 0)).isAir();
				flying |= !all(level, BlackHoleDebris.class).isEmpty();
				grown |= hole.swallowedBlocks() > 0 && hole.size() > size;
				// A removed pig counts as pulled; otherwise it must be more than half a block
				// closer than at the start, e.g. under 4.5 if it began 5 away.
				pulled |= pig.isRemoved() || pig.distanceTo(hole) < pigDistance - 0.5;
			}
			out = s.run("/blackhole info", "/blackhole pause", "/blackhole size 2");
			assertTrue(torn, "the ground under the hole is torn out");
			assertTrue(flying, "torn blocks fly as debris");
			assertTrue(grown, "the hole grows with what it swallows");
			assertTrue(pulled, "the pig is pulled in");
			assertTrue(out.contains("[chat Dev] Black hole • Active\nVisible radius: "), out);
			// The info reply must quote the same count the entity reports after the loop.
			assertTrue(out.contains("Consumed: " + hole.swallowedBlocks() + " blocks"), out);
			assertTrue(out.contains("[chat Dev] Paused nearest black hole."), out);
			assertTrue(hole.paused());
			assertTrue(out.contains("[chat Dev] Black hole size multiplier = 2.0x (1 = normal)."), out);
			assertEquals(2, hole.multiplier("size"));

			// The second remove finds nothing and must fail; the spawn at 5 70 5 gives clear
			// something to count.
			out = s.run("/blackhole remove", "/blackhole remove", "/blackhole spawn 5 70 5", "/blackhole clear");
			assertTrue(out.contains("[chat Dev] Removed nearest black hole.\n> /blackhole remove\n[error Dev] No loaded black hole"), out);
			// (?s) lets .* run across the newlines between command outputs; the count is any
			// number of digits because debris is counted too.
			assertTrue(out.matches("(?s).*\\[chat Dev\\] Removed \\d+ black holes/debris in this dimension\\..*"), out);
			// One tick runs before the emptiness check, which expects cleared entities to be gone
			// from getAllEntities only after it.
			s.run("tick");
			assertTrue(all(level, BlackHoleEntity.class).isEmpty() && all(level, BlackHoleDebris.class).isEmpty());
		}
	}
}
