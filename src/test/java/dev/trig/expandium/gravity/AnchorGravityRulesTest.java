/*
 * Checks the gravity math that the mixins call, without running it through commands. AnchorGravity
 * turns yaw and pitch into a unit direction and back, normalises vectors, and works out
 * acceleration and air velocity for a player. AnchorGravityFrame rotates vectors and the hitbox
 * between the body's frame and the world. AnchorFallTracker is driven by begin and finish calls
 * around each position change to measure falls along gravity.
 */
package dev.trig.expandium.gravity;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Session;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

/** The rules the gravity mixins call: AnchorGravity, AnchorGravityFrame and AnchorFallTracker. */
class AnchorGravityRulesTest {
	private static final Vec3 NORTH = new Vec3(0, 0, -1);

	/**
	 * Compares vectors by distance within 1e-6, and builds the message only on failure.
	 */
	private static void near(Vec3 expected, Vec3 actual) { assertEquals(0, expected.distanceTo(actual), 1e-6, () -> expected + " vs " + actual); }

	/**
	 * Compares two boxes through their minimum and maximum corners.
	 */
	private static void box(AABB expected, AABB actual) {
		near(new Vec3(expected.minX, expected.minY, expected.minZ), new Vec3(actual.minX, actual.minY, actual.minZ));
		near(new Vec3(expected.maxX, expected.maxY, expected.maxZ), new Vec3(actual.maxX, actual.maxY, actual.maxZ));
	}

	@Test
	void anglesNormalisationAndAirVelocity() {
		// Yaw 0 gives +z, and yaw 450 wraps to 90, which gives -x.
		near(new Vec3(0, 0, 1), AnchorGravity.angles(0, 0));
		near(new Vec3(-1, 0, 0), AnchorGravity.angles(450, 0));
		near(AnchorGravity.DOWN, AnchorGravity.angles(0, 90));
		Vec3 d = AnchorGravity.angles(37, -20);
		assertEquals(37, AnchorGravity.yaw(d), 1e-9);
		assertEquals(-20, AnchorGravity.pitch(d), 1e-9);
		// Pitch outside -90..90 and a NaN yaw are both rejected.
		assertThrows(IllegalArgumentException.class, () -> AnchorGravity.angles(0, 90.5));
		assertThrows(IllegalArgumentException.class, () -> AnchorGravity.angles(Double.NaN, 0));
		// A zero or infinite vector cannot be normalised and falls back to DOWN.
		assertEquals(AnchorGravity.DOWN, AnchorGravity.normalized(Vec3.ZERO));
		assertEquals(AnchorGravity.DOWN, AnchorGravity.normalized(new Vec3(Double.POSITIVE_INFINITY, 0, 0)));
		// (0, 3, 4) has length 5, so it normalises to (0, 0.6, 0.8).
		near(new Vec3(0, 0.6, 0.8), AnchorGravity.normalized(new Vec3(0, 3, 4)));
		// Vanilla's damping is undone, then the axis along gravity is damped as vertical motion and accelerated.
		near(new Vec3(1.0584, 0.91, 0), AnchorGravity.airVelocity(new Vec3(0.91, 0.98, 0), new Vec3(1, 0, 0), 0.91, 0.98, 0.08));
		// With horizontal damping 0, only the new acceleration remains along x, 0.08 × 0.98 =
		// 0.0784, and the other axes are 0.
		near(new Vec3(0.0784, 0, 0), AnchorGravity.airVelocity(new Vec3(0.5, 0.5, 0.5), new Vec3(1, 0, 0), 0, 0.98, 0.08));
	}

	@Test
	void activeGravityAndAcceleration() {
		try (Session s = new Session()) {
			ServerPlayer p = new ServerPlayer(s.server, s.server.overworld(), "Anchored");
			// A new player without a custom direction is not custom and gets no acceleration from
			// these rules.
			assertFalse(AnchorGravity.custom(p));
			assertEquals(0, AnchorGravity.acceleration(p));
			((AnchorGravityState) p).expandium$setGravityDirection(NORTH.scale(3));
			// A direction three blocks long is stored normalised.
			assertEquals(NORTH, AnchorGravity.direction(p));
			assertTrue(AnchorGravity.active(p));
			assertEquals(0.08, AnchorGravity.acceleration(p), 1e-9);
			// The impulse over 2 ticks is 2 × 0.08 along north, which is -0.16 on z.
			near(new Vec3(0, 0, -0.16), AnchorGravity.impulse(p, 2));
			p.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 100));
			p.setDeltaMovement(0, 0, -0.1);
			// Slow falling cuts acceleration to 0.01 only while moving along gravity; moving
			// against it keeps 0.08.
			assertEquals(0.01, AnchorGravity.acceleration(p), 1e-9);
			p.setDeltaMovement(0, 0, 0.1);
			assertEquals(0.08, AnchorGravity.acceleration(p), 1e-9);
			p.getAbilities().flying = true;
			// Flying stops the custom gravity from acting but keeps the player marked as custom.
			assertFalse(AnchorGravity.active(p));
			assertTrue(AnchorGravity.custom(p));
			p.getAbilities().flying = false;
			p.setNoGravity(true);
			// No-gravity players get no acceleration.
			assertEquals(0, AnchorGravity.acceleration(p));
		}
	}

	@Test
	void frameRotatesTheBody() {
		try (Session s = new Session()) {
			Vector3d v = AnchorGravityFrame.rotation(AnchorGravity.DOWN).transform(new Vector3d(1, 2, 3));
			assertEquals(new Vector3d(1, 2, 3), v);
			// Up gravity flips the body half a turn, so (1, 1, 0) maps to (-1, -1, 0).
			v = AnchorGravityFrame.rotation(new Vec3(0, 1, 0)).transform(new Vector3d(1, 1, 0));
			assertEquals(-1, v.x, 1e-9);
			assertEquals(-1, v.y, 1e-9);
			ServerPlayer p = new ServerPlayer(s.server, s.server.overworld(), "Anchored");
			// Under DOWN gravity the box is the usual player box, 0.6 wide and 1.8 tall, standing
			// on the position.
			box(new AABB(-0.3, 64, -0.3, 0.3, 65.8, 0.3), AnchorGravityFrame.bounds(p, new Vec3(0, 64, 0)));
			((AnchorGravityState) p).expandium$setGravityDirection(NORTH);
			// The body's up is opposite to gravity, so north gravity gives +z.
			near(new Vec3(0, 0, 1), AnchorGravityFrame.up(p));
			near(new Vec3(0, 0, 1), AnchorGravityFrame.world(p, new Vec3(0, 1, 0)));
			// local undoes world, so a round trip returns the same vector.
			near(new Vec3(0.2, -0.7, 1.1), AnchorGravityFrame.local(p, AnchorGravityFrame.world(p, new Vec3(0.2, -0.7, 1.1))));
			// With north gravity the box is 0.6 wide across y, centred on 64, and runs 1.8 along
			// +z from the position.
			box(new AABB(-0.3, 63.7, 0, 0.3, 64.3, 1.8), AnchorGravityFrame.bounds(p, new Vec3(0, 64, 0)));
		}
	}

	@Test
	void fallTrackerCountsFallsAlongGravityAndLands() {
		try (Session s = new Session()) {
			ServerPlayer p = AnchorDirectionTest.dev(s);
			// The stone at z -1 is the floor the north fall lands on.
			p.level().setBlock(new BlockPos(0, 70, -1), Blocks.STONE.defaultBlockState(), 3);
			assertEquals(1, fall(p, false, 0));
			assertEquals(0, fall(p, true, 0), "a gravity change restarts the fall");
			assertEquals(0, fall(p, false, 0.5), "rising against gravity restarts the fall");
		}
	}

	/** Falls along north gravity from z 4 onto the stone below z 0 in two moves; returns the health lost on landing (4 blocks: 1 point). */
	private static float fall(ServerPlayer p, boolean turn, double rise) {
		// A new tracker each time, so one fall's state can't carry into the next.
		AnchorFallTracker tracker = new AnchorFallTracker();
		((AnchorGravityState) p).expandium$setGravityDirection(NORTH);
		p.setPos(0.5, 70, 4);
		p.setHealth(20);
		// Clears the hurt cooldown so the landing damage is not blocked.
		p.invulnerableTime = 0;
		move(p, tracker, 2, false);
		// Even a slight tilt counts as a change of direction.
		if (turn) ((AnchorGravityState) p).expandium$setGravityDirection(new Vec3(0, -0.01, -1));
		// Moving back to a larger z goes against north gravity.
		if (rise > 0) move(p, tracker, 2 + rise, false);
		move(p, tracker, 0, true);
		return 20 - p.getHealth();
	}

	private static void move(ServerPlayer p, AnchorFallTracker tracker, double z, boolean ground) {
		// begin must run before the move and finish after it, since finish compares against the
		// position begin returned.
		Vec3 before = tracker.begin(p);
		p.setPos(0.5, 70, z);
		p.setOnGround(ground);
		tracker.finish(p, before);
	}
}
