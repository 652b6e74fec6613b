/*
 * Exercises the platform blocks by moving a player onto them with goto or snapTo, advancing ticks
 * through a Session, and searching the logged chat, action bar, boss bar and player lines with
 * contains or count. Bounce pads change motion; start, timer and kill blocks drive a timed run.
 * StartBlockContact keeps per-player state in static maps keyed by UUID, and the tests both seed
 * and read those maps directly. Because the maps are static they outlive a session, so they are
 * wiped after every test.
 */
package dev.trig.expandium.interaction.platforms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PlatformsTest {
	@AfterEach
	void forgetRuns() {
		// The four maps are static, so a start time, death time or death count left by one test
		// would still be there in the next test, whose assertions expect them empty.
		for (Map<UUID, ?> m : List.of(StartBlockContact.timerStartMs, StartBlockContact.lastDeathMs, StartBlockContact.lastStartActivation, StartBlockContact.deathCount))
			m.clear();
	}

	/**
	 * Counts the matches of part by splitting on it as a literal pattern; the limit -1 keeps
	 * trailing empty pieces, so a match at the very end still counts, e.g. "abab" split on "b"
	 * gives "a", "a", "" which is 3 pieces and 2 matches.
	 */
	private static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void bouncePadsLaunchUpKeepingHorizontalMotion() {
		try (Session s = new Session()) {
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			s.run("place 0 63 3 expandium:bounce_block", "place 0 63 5 expandium:hyper_bounce_block");
			// Plain ground leaves motion at zero, the plain pad sets vertical motion to 1.0, and
			// the hyper pad to 2.0.
			assertTrue(s.run("goto 0 64 1", "tick", "player").contains("motion 0.000 0.000 0.000"));
			assertTrue(s.run("goto 0 64 3", "tick", "player").contains("motion 0.000 1.000 0.000"));
			s.run("goto 0 64 5");
			// A sideways and downward motion is set before the tick, so the next line shows the
			// hyper pad replacing only the vertical part: 0.25 survives and -0.5 becomes 2.0.
			dev.setDeltaMovement(0.25, -0.5, 0.0);
			assertTrue(s.run("tick", "player").contains("motion 0.250 2.000 0.000"));
		}
	}

	@Test
	void startTimerAndKillPlatforms() {
		try (Session s = new Session()) {
			s.run("place 0 63 3 expandium:start_block", "place 0 63 6 expandium:timer_block", "place 1 63 6 expandium:timer_block",
					"place 0 63 9 expandium:timer_block", "place 0 63 12 expandium:kill_block");
			// The start block starts the run, and the drop from y 80 to 64 must leave health at
			// 20/20 because fall damage is ignored while timed.
			String out = s.run("goto 0 64 3", "tick", "goto 0 80 0", "goto 0 70 0", "goto 0 64 0", "player");
			assertTrue(out.contains("[chat Dev] §a▶ §fTimer started! Good luck, Dev!") && out.contains("[actionbar Dev] §e⏱ 00:00."), out);
			assertTrue(out.contains("health 20.0/20.0"), "no fall damage while timed: " + out);

			// Timer blocks at (0,6) and (1,6) touch and count as one group, so the second step
			// must not restart the timer. The 40 ticks spend 2 s of the 10 s bar, so reaching the
			// block at z 9 ends the timer at 8 s, sends "made it" and removes the bar.
			out = s.run("goto 0 64 6", "tick", "goto 0 64 7", "tick", "goto 1 64 6", "tick 40", "goto 0 64 8", "tick", "goto 0 64 9", "tick");
			assertTrue(out.contains("[bossbar Dev] §a⏱ 10s — reach the next timer block! 1.00"), out);
			assertEquals(1, count(out, "§e⏱ Timer started! §fFind the next timer block!"), "same group steps on again: " + out);
			assertTrue(out.contains("§a⏱ 8s — reach the next timer block!") && out.contains("[chat Dev] §a✔ §fYou made it in time!")
					&& out.contains("[bossbar Dev] §a⏱ 8s — reach the next timer block! removed"), out);

			// The kill block kills with the generic kill source, and since a run is timed it adds
			// 1 to the death count.
			out = s.run("goto 0 64 12", "tick", "player");
			assertTrue(out.contains("[chat Dev] death.attack.genericKill Dev") && out.contains("health 0.0/20.0"), out);
			assertEquals(1, StartBlockContact.deathCount.get(s.server.getPlayerList().getPlayerByName("Dev").getUUID()));
		}
	}

	@Test
	void timerRunsOutKillsAndCancelHoldsOffSteps() {
		try (Session s = new Session()) {
			String out = s.run("join Alex", "join Bob", "place 2 63 0 expandium:timer_block", "tick");
			ServerPlayer alex = s.server.getPlayerList().getPlayerByName("Alex"), bob = s.server.getPlayerList().getPlayerByName("Bob");
			// The timer is cancelled without a "made it" message. Stepping back on the block
			// within the stop cooldown starts nothing, so Bob's "Timer started!" count stays 1.
			TimerBlockContact.cancelTimer(bob);
			bob.snapTo(2.0, 64.0, 3.0, 0.0F, 0.0F);
			out += s.run("tick");
			bob.snapTo(2.0, 64.0, 0.0, 0.0F, 0.0F);
			out += s.run("tick"); // within the 750 ms stop cooldown
			bob.snapTo(2.0, 64.0, 3.0, 0.0F, 0.0F);
			// The ticks so far total 199, so Alex's 10 s timer is one tick from its end; the bar
			// has passed 6 s and turned red at 3 s.
			out += s.run("tick 196");
			assertEquals(1, count(out, "[chat Bob] §e⏱ Timer started!"), "cancelled quietly, then the step is held off: " + out);
			assertFalse(out.contains("made it") || TimerBlockContact.hasActiveTimer(bob.getUUID()), out);
			assertTrue(out.contains("[bossbar Alex] §c⏱ 3s — hurry!") && out.contains("[bossbar Alex] §e⏱ 6s — reach the next timer block!"), out);
			assertTrue(alex.isAlive() && TimerBlockContact.hasActiveTimer(alex.getUUID()));
			// The 200th tick, 10 s at 20 ticks a second, runs the timer out: Alex is killed and
			// the last bar, at 1 s, is removed.
			out = s.run("tick");
			assertTrue(out.contains("[chat Alex] death.attack.genericKill Alex") && out.contains("[bossbar Alex] §c⏱ 1s — hurry! removed"), out);
			assertFalse(TimerBlockContact.hasActiveTimer(alex.getUUID()));
			// Alex never touched a start block, so the death adds no count.
			assertFalse(StartBlockContact.deathCount.containsKey(alex.getUUID()), "no timed run, no death count");
		}
	}

	@Test
	void startBlockRules() {
		// 61234 ms is 1 min, 1 s and 234 ms, giving "01:01.234".
		assertEquals("01:01.234", StartBlockContact.formatMs(61234));
		// One death is written singular and three plural.
		assertTrue(StartBlockContact.buildHud(0, 0, 2, 1).getString().endsWith("☠ 1 death"));
		assertTrue(StartBlockContact.buildHud(0, 0, 2, 3).getString().contains("Checkpoint 2  §7|  §b↻ 00:00.000  §7|  §c☠ 3 deaths"));
		try (Session s = new Session()) {
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			UUID id = dev.getUUID();
			// A death time of now makes the start block hold off, so the first tick starts no
			// timer.
			StartBlockContact.lastDeathMs.put(id, System.currentTimeMillis());
			String out = s.run("place 0 63 0 expandium:start_block", "tick");
			assertFalse(StartBlockContact.timerStartMs.containsKey(id), "held off after a death: " + out);
			StartBlockContact.lastDeathMs.clear();
			// With the death cleared, three ticks on the block start the timer once, because
			// repeated contacts are debounced.
			out = s.run("tick 3");
			assertEquals(1, count(out, "Timer started!"), "debounced: " + out);
			// Generic damage of 2 still lands during the run, taking health from 20 to 18.
			dev.hurtServer(s.server.overworld(), dev.damageSources().generic(), 2);
			assertEquals(18.0f, dev.getHealth(), "only fall damage is ignored while timed");
			// Replacing the block under Dev with a kill block kills during the run, so the death
			// count reaches 1.
			s.run("place 0 63 0 expandium:kill_block", "tick");
			assertEquals(1, StartBlockContact.deathCount.get(id));
		}
	}
}
