/*
 * Checks meteor calls end to end: the launcher and bounder items through player commands,
 * MeteorImpact directly for crater size and resistant blocks, and MeteorBoundTickCondition for its
 * call interval. Impacts are found by parsing the impact sound lines in the session output, and
 * craters are judged by counting obsidian in one column.
 */
package dev.trig.expandium.world.meteor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;
import dev.trig.expandium.entity.MeteoriteProjectileEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class MeteorTest {
	/**
	 * Captures the three coordinates after the impact sound id as groups 1 to 3, read here as x, y
	 * and z.
	 */
	private static final Pattern IMPACT = Pattern.compile("\\[sound] expandium:meteorite_impact (\\S+) (\\S+) (\\S+)");

	/**
	 * Counts obsidian in one column from y 30 up to 69.
	 */
	private static int obsidianIn(ServerLevel level, int x, int z) {
		int count = 0;
		for (int y = 30; y < 70; y++)
			if (level.getBlockState(new BlockPos(x, y, z)).is(Blocks.OBSIDIAN)) count++;
		return count;
	}

	@Test
	void launcherAndBounderCallMeteorsThatLeaveObsidianCores() {
		try (Session s = new Session()) {
			String out = s.run("hold expandium:meteorite_launcher", "useon 0 63 0", "entities 200", "tick 80");
			// Clicking the block at y 63 must list a projectile at y 113.00.
			assertTrue(out.contains("expandium:meteorite_projectile") && out.contains(" 113.00 "), "50 above the clicked block: " + out);
			Matcher m = IMPACT.matcher(out);
			assertTrue(m.find(), out);
			// floor maps a coordinate such as −0.5 to −1, the block containing it.
			int x = (int) Math.floor(Double.parseDouble(m.group(1))), z = (int) Math.floor(Double.parseDouble(m.group(3)));
			assertTrue(Math.abs(x) <= 100 && Math.abs(z) <= 100, out);
			assertTrue(obsidianIn(s.server.overworld(), x, z) >= 2, "obsidian core at " + x + " " + z);

			out = s.run("hold expandium:meteorite_bounder", "use", "player", "tick 360");
			assertTrue(out.contains("effects [expandium:meteorite_bound 0 600t]"), out);
			// split gives one more piece than there are occurrences, so subtracting one counts
			// impacts.
			assertTrue(out.split("expandium:meteorite_impact").length - 1 >= 2, "keeps calling meteors: " + out);
		}
	}

	@Test
	void biggerMeteorsDigWiderAndResistantBlocksStand() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// Obsidian 2.5 blocks east of the smaller impact must outlast it.
			level.setBlockAndUpdate(new BlockPos(-38, 63, 0), Blocks.OBSIDIAN.defaultBlockState());
			// Two motionless impacts 81 blocks apart that differ only in the last argument, 1 and
			// 2.
			MeteorImpact.execute(level, -40.5, 64.0, 0.5, Vec3.ZERO, 0.0F, 1.0F);
			MeteorImpact.execute(level, 40.5, 64.0, 0.5, Vec3.ZERO, 0.0F, 2.0F);
			// The smaller one clears just below its centre yet leaves grass 14.5 blocks away; the
			// larger clears a block 13.5 away at x 54.
			assertTrue(level.getBlockState(new BlockPos(-41, 62, 0)).isAir() && level.getBlockState(new BlockPos(-26, 63, 0)).is(Blocks.GRASS_BLOCK));
			assertTrue(level.getBlockState(new BlockPos(54, 63, 0)).isAir());
			assertTrue(level.getBlockState(new BlockPos(-38, 63, 0)).is(Blocks.OBSIDIAN), "resistant block stands");
			assertTrue(obsidianIn(level, -41, 0) >= 2 && obsidianIn(level, 40, 0) >= 2);
		}
	}

	@Test
	void boundEffectCallsAMeteorEvery50To125TicksAndAGapRestartsTheCount() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// A first call, then a 2-tick gap, then 40 back-to-back calls with a tick each must
			// all stay short of a meteor.
			MeteorBoundTickCondition.execute(level, 0, 64, 0);
			s.run("tick 2");
			for (int i = 0; i < 40; i++) {
				MeteorBoundTickCondition.execute(level, 0, 64, 0);
				s.run("tick");
			}
			assertEquals(0, meteors(level));
			// After another 2-tick gap the count must restart, so the next meteor takes 50 to 125
			// calls made without ticking.
			s.run("tick 2");
			int calls = 0;
			while (meteors(level) == 0 && calls < 200) {
				MeteorBoundTickCondition.execute(level, 0, 64, 0);
				calls++;
			}
			assertTrue(calls >= 50 && calls <= 125, calls + " calls after the gap");
		}
	}

	/**
	 * Counts meteorite projectiles currently in the level.
	 */
	private static int meteors(ServerLevel level) {
		int n = 0;
		for (Entity e : level.getAllEntities())
			if (e instanceof MeteoriteProjectileEntity) n++;
		return n;
	}
}
