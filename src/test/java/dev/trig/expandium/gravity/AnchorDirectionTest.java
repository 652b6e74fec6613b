/*
 * Checks /anchordirection, the gravity items and the controller screen, all of which change the
 * player's gravity state through AnchorGravityState. The tests read the direction and keepOnDeath
 * flag straight from that state. Other checks cover refusing a rotation without room, copying the
 * state across respawn and dimension moves with the Fabric COPY_FROM event, and switching the
 * gravity oddity off, which resets the player to DOWN.
 */
package dev.trig.expandium.gravity;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Session;
import dev.trig.expandium.config.ExpandiumConfig;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** /anchordirection, the gravity arrows and the controller, run as the launcher runs them; the player carries the state AnchorGravityPlayerMixin adds. */
class AnchorDirectionTest {
	/**
	 * Unit vectors compared exactly against the stored direction.
	 */
	private static final Vec3 UP = new Vec3(0, 1, 0), NORTH = new Vec3(0, 0, -1);

	/** The session's "Dev" at 0.5 64 0.5. */
	static ServerPlayer dev(Session s) {
		ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
		// Resets position and rotation so the results don't depend on earlier moves.
		dev.snapTo(0.5, 64, 0.5, 0.0F, 0.0F);
		return dev;
	}

	@Test
	void commandArrowsAndController() {
		try (Session s = new Session()) {
			ServerPlayer dev = dev(s);
			// The cast works because the player carries the gravity state.
			AnchorGravityState p = (AnchorGravityState) dev;
			String out = s.run("/anchordirection up", "/anchordirection");
			// Gravity straight up reads as yaw -0.00, pitch -90.00.
			assertTrue(out.contains("[actionbar Dev] message.expandium.gravity.changed -0.00 -90.00"), out);
			assertTrue(out.contains("[chat Dev] Gravity: yaw -0.00°, pitch -90.00° | keepOnDeath: true"), out);
			assertEquals(UP, p.expandium$gravityDirection());
			// Turned upside down about the body's centre: the feet are now 1.8 blocks above the old feet.
			assertEquals(65.8, dev.getY(), 1e-6);

			out = s.run("hold expandium:gravity_north", "use", "/anchordirection angle 0 91", "/anchordirection keepOnDeath false", "/anchordirection keepOnDeath");
			// North gravity reads as yaw -180.00, pitch -0.00.
			assertTrue(out.contains("[actionbar Dev] message.expandium.gravity.changed -180.00 -0.00"), out);
			assertEquals(NORTH, p.expandium$gravityDirection());
			// The pitch argument is capped at 90, so the angle command is refused and north stays.
			assertTrue(out.contains("[error Dev] Double must not be more than 90.0, found 91.0"), out);
			assertTrue(out.contains("[chat Dev] keepOnDeath: false\n"), out);
			assertFalse(p.expandium$keepGravityOnDeath());

			// The controller opens the angle screen on the client; Apply sends the angles back to the server.
			out = s.run("hold expandium:gravity_controller", "use", "click gui.expandium.gravity.pitch",
				"key backspace", "key backspace", "key backspace", "key backspace", "type 0", "click gui.expandium.gravity.yaw",
				"key backspace", "key backspace", "key backspace", "key backspace", "key backspace", "key backspace", "type 90",
				"click gui.expandium.gravity.apply");
			// The backspaces clear the fields' old text first. Yaw 90 with pitch 0 gives (-1, 0,
			// 0), the same direction angles(450, 0) gives.
			assertTrue(out.contains("[actionbar Dev] message.expandium.gravity.changed 90.00 0.00"), out);
			assertEquals(0, p.expandium$gravityDirection().distanceTo(new Vec3(-1, 0, 0)), 1e-9);

			s.run("/anchordirection reset");
			assertEquals(AnchorGravity.DOWN, p.expandium$gravityDirection());
		}
	}

	@Test
	void notEnoughRoomKeepsTheOldDirection() {
		try (Session s = new Session()) {
			ServerPlayer dev = dev(s);
			AnchorGravityState p = (AnchorGravityState) dev;
			// With north gravity the body lies along +z, as the bounds test shows, so stone at z 1
			// fills the space it would need.
			String out = s.run("place 0 64 1 minecraft:stone", "place 0 65 1 minecraft:stone", "/anchordirection north");
			assertTrue(out.contains("[actionbar Dev] Not enough room to rotate here."), out);
			assertEquals(AnchorGravity.DOWN, p.expandium$gravityDirection());
			// The failed rotation does not move the player either.
			assertEquals(64, dev.getY(), 1e-9);
		}
	}

	@Test
	void respawnKeepsGravityOnlyWhenAskedAndDisabledGravityResets() {
		try (Session s = new Session()) {
			ServerPlayer oldPlayer = dev(s);
			// The two new players are not joined to the server; they only receive copied state.
			ServerPlayer diedPlayer = new ServerPlayer(s.server, s.server.overworld(), "Dev"), movedPlayer = new ServerPlayer(s.server, s.server.overworld(), "Dev");
			AnchorGravityState old = (AnchorGravityState) oldPlayer, died = (AnchorGravityState) diedPlayer, moved = (AnchorGravityState) movedPlayer;
			old.expandium$setGravityDirection(UP);
			// The false argument marks a respawn after death, and keepOnDeath is true by default,
			// so UP is carried over.
			ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, diedPlayer, false);
			assertEquals(UP, died.expandium$gravityDirection());
			old.expandium$setKeepGravityOnDeath(false);
			ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, diedPlayer, false);
			// The true argument marks a move while alive, which keeps the gravity even though
			// keepOnDeath is now false.
			ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, movedPlayer, true);
			assertEquals(AnchorGravity.DOWN, died.expandium$gravityDirection());
			assertFalse(died.expandium$keepGravityOnDeath());
			assertEquals(UP, moved.expandium$gravityDirection());

			// Starts from the local values so that only the gravity key differs.
			Map<String, Double> off = new HashMap<>(ExpandiumConfig.local());
			off.put("oddities.gravity", 0.0);
			ExpandiumConfig.serverOverlay(off);
			try {
				// A single tick with gravity off resets the existing custom direction to DOWN.
				s.run("tick");
				assertEquals(AnchorGravity.DOWN, old.expandium$gravityDirection());
				s.run("/anchordirection south");
				assertEquals(AnchorGravity.DOWN, old.expandium$gravityDirection());
			} finally {
				// This class has no shared cleanup, so the overlay is cleared here.
				ExpandiumConfig.clearOverlay();
			}
		}
	}
}
