/*
 * These tests run the sun event, the freeze and the proximityToSun game rule in a live Session.
 * They check command replies, blocks in a 17 by 17 area of columns around the origin, harm to the
 * player and values on the client side. count scans that area for namespaced block ids, grid
 * builds place commands for a 5 by 5 patch, and dev fetches the test player. Instead of ticking
 * through whole days, the tests set SolarEvent's elapsed field directly. The last test sends a
 * volcano state packet and checks the volume the client derives from it.
 */
package dev.trig.expandium.world.solar;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Session;
import dev.trig.expandium.client.SolarClient;
import dev.trig.expandium.client.VolcanoClient;
import dev.trig.expandium.init.ExpandiumModGameRules;
import dev.trig.expandium.network.VolcanoEffects;
import dev.trig.expandium.world.volcano.VolcanoTerrain;

import java.util.Set;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;

class SolarEventTest {
	/** Blocks of the given ids in the 17x17 columns around the player, y 55..66. */
	static int count(Session s, String... ids) {
		return count(s, 55, 66, ids);
	}

	/**
	 * Ids are compared as full registry strings such as "minecraft:stone", and every bound is
	 * inclusive, giving 17 × 17 × (maxY − minY + 1) positions.
	 */
	static int count(Session s, int minY, int maxY, String... ids) {
		ServerLevel level = s.server.overworld();
		Set<String> wanted = Set.of(ids);
		int n = 0;
		for (BlockPos pos : BlockPos.betweenClosed(-8, minY, -8, 8, maxY, 8))
			if (wanted.contains(BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()).toString())) n++;
		return n;
	}

	static String[] grid(int y, String block) {
		String[] lines = new String[25];
		// Index i maps to x = i % 5 − 2 and z = i / 5 + 2, so i 0 lands at (-2, y, 2) and i 24 at
		// (2, y, 6), inside count's area.
		for (int i = 0; i < 25; i++) lines[i] = "place " + (i % 5 - 2) + " " + y + " " + (i / 5 + 2) + " " + block;
		return lines;
	}

	static ServerPlayer dev(Session s) {
		return s.server.getPlayerList().getPlayerByName("Dev");
	}

	@Test
	void sunEventHeatsTheLandThenStops() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// The script first collects the refusals: factor 1.0 is below 1.01, stop is sent while
			// idle, and the second start comes while running. The rule still reads 0 after 20
			// ticks.
			String out = s.run("/herecomesthesun changefactor 1.0", "/herecomesthesun stop", "/herecomesthesun changefactor 100",
				"/herecomesthesun start", "/herecomesthesun start", "tick 20", "/gamerule proximityToSun");
			assertTrue(out.contains("Double must not be less than 1.01, found 1.0"), out);
			assertTrue(out.contains("The event is not currently running."), out);
			assertTrue(out.contains("The sun is coming. Good luck. (factor: 100.0)"), out);
			assertTrue(out.contains("The event is already running."), out);
			assertTrue(out.contains("proximityToSun 0"), out);
			SolarEvent.get(level).elapsed = 54_000; // two and a quarter days: base heat 100^1.25
			// The stone patch at y 64 gives the heat exposed stone to turn into heated stone or
			// ash.
			s.run(grid(64, "minecraft:stone"));
			out = s.run("tick 900", "/gamerule proximityToSun");
			// Within 900 ticks the rule must reach at least 300, the ground must show ash or
			// coarse dirt, the player must be hurt, a meteorite must land, and client heat must
			// exceed 250.
			assertTrue(level.getGameRules().get(ExpandiumModGameRules.PROXIMITY_TO_SUN) >= 300, out);
			assertTrue(count(s, "expandium:ash", "expandium:warm_ash", "expandium:hot_ash", "minecraft:coarse_dirt") > 20, out);
			assertTrue(count(s, "expandium:warmstone", "expandium:hotstone", "expandium:scorchstone") > 0, out);
			assertTrue(out.contains("[sound] minecraft:entity.generic.hurt") && dev(s).getHealth() < 20, out);
			assertTrue(out.contains("[sound] expandium:meteorite_impact"), out);
			assertTrue(SolarClient.currentHeat() > 250 && SolarClient.sunScale() > 1, "client heat " + SolarClient.currentHeat());
			// Stopping returns the rule to 0 within a single tick.
			out = s.run("/herecomesthesun stop", "tick");
			assertTrue(out.contains("The sun has been calmed."), out);
			assertEquals(0, level.getGameRules().get(ExpandiumModGameRules.PROXIMITY_TO_SUN));
		}
	}

	@Test
	void freezeCoolsWaterFireLavaAndPlayer() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			s.run(grid(63, "minecraft:water"));
			s.run(grid(64, "minecraft:fire"));
			// The lava patch sits at z -7 to -3 (i / 5 − 7), clear of the water and fire patch at
			// z 2 to 6.
			for (int i = 0; i < 25; i++) s.run("place " + (i % 5 - 2) + " 63 " + (i / 5 - 7) + " minecraft:lava");
			String out = s.run("/herecomesthesun changefactor 100", "/herecomesthesun freeze");
			assertTrue(out.contains("Winter is coming."), out);
			SolarEvent.get(level).elapsed = 54_000;
			// After 600 ticks the rule is at most -300: water has become packed ice, fire is gone,
			// lava has become obsidian, and snow has fallen.
			out = s.run("tick 600");
			assertTrue(level.getGameRules().get(ExpandiumModGameRules.PROXIMITY_TO_SUN) <= -300);
			assertTrue(count(s, "minecraft:packed_ice") > 0, out);
			assertEquals(0, count(s, "minecraft:fire"));
			assertTrue(count(s, "minecraft:obsidian") > 0, out);
			assertTrue(count(s, "minecraft:snow") > 20, out);
			assertTrue(dev(s).getTicksFrozen() > 0 && out.contains("death.attack.freeze"), out);
			assertTrue(SolarClient.coldIntensity() > 0 && SolarClient.solarLight() < 1);
		}
	}

	@Test
	void proximityRuleHeatsAndCoolsWithoutAnEvent() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// Random tick speed 200 makes random-tick changes show up within a few hundred ticks.
			level.getGameRules().set(GameRules.RANDOM_TICK_SPEED, 200, s.server);
			// "hot" is refused as not an integer, while -200 is accepted, so the cold comes from
			// the rule alone with no event running.
			String out = s.run("/gamerule proximityToSun hot", "/gamerule proximityToSun -200", "tick 300");
			assertTrue(out.contains("Expected integer"), out);
			assertTrue(out.contains("commands.gamerule.set proximityToSun -200"), out);
			assertTrue(count(s, "minecraft:snow") > 20, out);
			assertTrue(dev(s).getTicksFrozen() > 0 && dev(s).getHealth() < 20, out);
			// A pig spawned on 3 63 3 dies at +500, and its death sound plays at 3.5 64.0 3.5.
			out = s.run("hold expandium:classic_pig_spawn_egg", "useon 3 63 3", "/gamerule proximityToSun 500", "tick 300");
			assertTrue(out.contains("death.attack.") && out.contains("[sound] minecraft:entity.generic.death 3.5 64.0 3.5"), out);
			int hot = count(s, "expandium:warm_ash", "expandium:hot_ash", "expandium:scorching_ash",
				"expandium:hotstone", "expandium:scorchstone");
			assertTrue(hot > 20 && count(s, "expandium:ash") > 0, out);
			// with the heat gone, random ticks step heated stone and ash back down.
			out = s.run("/gamerule proximityToSun 0", "tick 100");
			// After 100 ticks at 0, fewer than a quarter of the heated blocks counted before may
			// remain.
			assertTrue(count(s, "expandium:warm_ash", "expandium:hot_ash", "expandium:scorching_ash",
				"expandium:hotstone", "expandium:scorchstone") < hot / 4, out);
		}
	}

	@Test
	void ashVaporisesInExtremeHeat() {
		try (Session s = new Session()) {
			// Hot ash at y 64 is topped by plain ash at 65. The count is then limited to those two
			// layers, where none of the four ash kinds may remain.
			s.run(grid(64, "expandium:hot_ash"));
			s.run(grid(65, "expandium:ash"));
			s.server.overworld().getGameRules().set(GameRules.RANDOM_TICK_SPEED, 1000, s.server);
			s.run("/gamerule proximityToSun 20000", "tick 200");
			assertEquals(0, count(s, 64, 65, "expandium:ash", "expandium:hot_ash", "expandium:warm_ash", "expandium:melting_ash"));
		}
	}

	@Test
	void volcanoReportReachesTheClient() {
		try (Session s = new Session()) {
			ServerPlayer dev = dev(s);
			// The state is sent straight to the player, as the server would send it, without any
			// volcano existing in the world.
			ServerPlayNetworking.send(dev, new VolcanoEffects.State(s.server.overworld().dimension().identifier(),
				new VolcanoTerrain.Site(7, 40, 0, 300, 120, true, 0)));
			s.run("tick");
			// The volume is above zero one tick after the packet and back to 0 after 120 more.
			assertTrue(VolcanoClient.volume(false) > 0.1 && VolcanoClient.volume(true) > 0);
			s.run("tick 120");
			assertEquals(0, VolcanoClient.volume(false));
		}
	}
}
