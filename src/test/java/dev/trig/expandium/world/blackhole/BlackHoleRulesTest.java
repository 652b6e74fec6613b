/*
 * Pins the pure math of BlackHolePhysics, BlackHoleDisturbance and BlackHoleOptics to fixed
 * numbers, then checks the stateful helpers. BlackHoleTerrainSampler and BlackHoleInteriorSweep
 * hand out one position per call and must cover their sphere exactly, and BlackHoleInfluence must
 * see a hole after a tick, lose it while paused and drop it once discarded. The first three tests
 * need no server; worldRules sets blocks and adds the hole in a Session overworld before querying.
 */
package dev.trig.expandium.world.blackhole;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Session;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The rules /blackhole rests on: pull, tearing, budgets, horizon crossing, door opening, exposure and the terrain cursors. */
class BlackHoleRulesTest {
	@Test
	void pullAndTearing() {
		// Fixed points of the pull: 0.2048 at first argument 2; exactly zero when the first
		// argument equals the last (10) or the third is 0.
		assertEquals(0.2048, BlackHolePhysics.acceleration(2, 1, 8, 10), 1e-12);
		assertEquals(0, BlackHolePhysics.acceleration(10, 1, 8, 10));
		assertEquals(0, BlackHolePhysics.acceleration(2, 1, 0, 10));
		assertEquals(1.28, BlackHolePhysics.acceleration(0, 1, 4, 8, 10), 1e-12, "the pull is bounded at the centre");
		// Doubling the fourth argument from 128 to 256 must multiply the pull by 1 + ln 2, about
		// 1.693, not by 2.
		assertEquals(1 + Math.log(2), BlackHolePhysics.movementAcceleration(2, 1, 0.1, 256, 10)
			/ BlackHolePhysics.movementAcceleration(2, 1, 0.1, 128, 10), 1e-12, "strength above 128 counts logarithmically");

		Vec3 sideways = new Vec3(0, 0, 0.3);
		// Starting motion 0.3 sideways with a second vector 0.5 downward; the result must point
		// down, shed sideways speed and stay no longer than 0.5.
		Vec3 v = BlackHolePhysics.velocity(sideways, new Vec3(0, -0.5, 0), 1, 1000, 10);
		assertTrue(v.y < 0 && v.z < 0.3 && v.length() <= 0.5 + 1e-12, "pulled inward, sideways damped, never past the centre: " + v);
		// assertSame checks identity: with a second vector 20 long the very same input instance
		// comes back, while a zero second vector yields Vec3.ZERO.
		assertSame(sideways, BlackHolePhysics.velocity(sideways, new Vec3(0, -20, 0), 1, 1000, 10));
		assertEquals(Vec3.ZERO, BlackHolePhysics.velocity(sideways, Vec3.ZERO, 1, 1000, 10));
		// A zero push returns the first argument itself; a push added to zero motion comes back
		// equal to the push.
		assertSame(sideways, BlackHolePhysics.playerVelocity(sideways, Vec3.ZERO));
		assertEquals(new Vec3(0.1, 0, 0), BlackHolePhysics.playerVelocity(Vec3.ZERO, new Vec3(0.1, 0, 0)));
		// At offset x 1 the contraction must have negative x, pointing back toward the origin.
		assertTrue(BlackHolePhysics.clusterContraction(new Vec3(1, 0, 0), 2, 1, 0.1, 8, 10).x < 0);

		assertTrue(BlackHolePhysics.canTear(0.001, 50, 0), "a loose block comes away at any stress");
		assertFalse(BlackHolePhysics.canTear(1000, -1, 0), "unbreakable blocks never tear");
		// With stress 0.016 the third argument 5 still tears but 6 does not, so the stricter rule
		// begins at 6.
		assertTrue(BlackHolePhysics.canTear(0.016, 0, 5));
		assertFalse(BlackHolePhysics.canTear(0.016, 0, 6), "an enclosed block needs four times the stress");
		// The boolean overload at stress 0.02 tears only when the flag is true.
		assertTrue(BlackHolePhysics.canTear(0.02, 0, true));
		assertFalse(BlackHolePhysics.canTear(0.02, 0, false));
		// Radius and stress agree at the threshold: stress at the returned radius is 0.024 for
		// these same inputs.
		double r = BlackHolePhysics.terrainRadius(0.5, 0.05, 8, 38.4);
		assertEquals(0.024, BlackHolePhysics.blockStress(r, 0.5, 0.05, 8, 38.4), 1e-6, "erosion ends where stress falls to the threshold");
		// A zero last argument leaves the radius at the second argument, 0.05.
		assertEquals(0.05, BlackHolePhysics.terrainRadius(0.5, 0.05, 8, 0));
		// 0.007 opens only with the flag, 0.05 opens without it and 0.006 opens with neither,
		// bracketing both thresholds.
		assertTrue(BlackHoleDisturbance.shouldOpen(0.007, true) && !BlackHoleDisturbance.shouldOpen(0.007, false)
			&& BlackHoleDisturbance.shouldOpen(0.05, false) && !BlackHoleDisturbance.shouldOpen(0.006, true));
	}

	@Test
	void budgetsHorizonAndOptics() {
		// Extraction budget grows from 64 at 0.5 to 512 at 300; the outer debris budget is 0 at 74
		// but twice the inner one at 300.
		assertEquals(64, BlackHolePhysics.extractionBudget(0.5));
		assertEquals(512, BlackHolePhysics.extractionBudget(300));
		assertEquals(384, BlackHolePhysics.innerDebrisBudget(0.5));
		assertEquals(0, BlackHolePhysics.outerDebrisBudget(74));
		assertEquals(2 * BlackHolePhysics.innerDebrisBudget(300), BlackHolePhysics.outerDebrisBudget(300));
		// activeLayers steps from 2 to 3 between 5 and 6 and reaches 5 by 100.
		assertEquals(2, BlackHolePhysics.activeLayers(5));
		assertEquals(3, BlackHolePhysics.activeLayers(6));
		assertEquals(5, BlackHolePhysics.activeLayers(100));
		assertEquals(1, BlackHolePhysics.clusterLimit(10, 2.9));
		// The drift factor is 0.08 when both arguments are equal and 1 at 6.5 of 10.
		assertEquals(0.08, BlackHolePhysics.outerDriftFactor(10, 10), 1e-12);
		assertEquals(1, BlackHolePhysics.outerDriftFactor(6.5, 10), 1e-12);
		assertEquals(1.0 / 3, BlackHolePhysics.debrisMassFactor(512), 1e-12);

		AABB box = new AABB(0, 0, 0, 1, 1, 1);
		Vec3 center = new Vec3(0.5, 5, 0.5);
		// Unit box at the origin against a horizon of radius 0.3 centred at y 5: standing still it
		// does not touch.
		assertFalse(BlackHolePhysics.intersectsHorizon(box, center, 0.3));
		// Moving 10 up sweeps the box through y 5, so the crossing is caught although neither end
		// position touches the horizon.
		assertTrue(BlackHolePhysics.crossesHorizon(box, new Vec3(0, 10, 0), center, 0.3), "a fast block passing through is caught");
		// Moving 2 up ends the box at y 3, still short of the horizon near y 4.7.
		assertFalse(BlackHolePhysics.crossesHorizon(box, new Vec3(0, 2, 0), center, 0.3));
		assertFalse(BlackHolePhysics.crossesHorizon(box, new Vec3(3, 10, 0), center, 0.3), "a diagonal pass beside the horizon misses");

		// At 0.9 of the horizon no escape angle remains; at 1.2 it is under a right angle and at
		// 100 over one.
		double h = BlackHoleOptics.horizon(1);
		assertEquals(0, BlackHoleOptics.escapeAngle(0.9 * h, 1));
		assertTrue(BlackHoleOptics.escapeAngle(1.2 * h, 1) < Math.PI / 2);
		assertTrue(BlackHoleOptics.escapeAngle(100, 1) > Math.PI / 2);
	}

	@Test
	void terrainSamplerCoversShellsAndRetriesDeferred() {
		// Expected set: each block whose centre lies within 3 of c, found by scanning the 7-wide
		// cube around it.
		BlackHoleTerrainSampler sampler = new BlackHoleTerrainSampler();
		Vec3 c = new Vec3(0.5, 64.5, 0.5);
		sampler.configure(c, 3);
		Set<BlockPos> expected = new HashSet<>(), seen = new HashSet<>();
		for (BlockPos p : BlockPos.betweenClosed(-3, 61, -3, 3, 67, 3))
			if (Vec3.atCenterOf(p).distanceTo(c) <= 3) expected.add(p.immutable());
		// The deferred position lies inside the sphere, so it should appear twice in total.
		BlockPos deferred = new BlockPos(2, 64, 0);
		sampler.defer(deferred);
		int calls = 0, again = 0;
		// next may return null between hits, so calls are capped at 5000 and the loop ends once
		// every expected position has appeared.
		while (!seen.equals(expected) && calls++ < 5000) {
			BlockPos p = sampler.next();
			if (p == null) continue;
			assertTrue(expected.contains(p), p + " is outside the sphere");
			seen.add(p);
			if (p.equals(deferred)) again++;
		}
		assertEquals(expected, seen);
		assertEquals(2, again, "a deferred position comes back besides its place in the sweep");
	}

	@Test
	void worldRules() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// The surface block at y 63 is exposed; one at y 40 is not until water sits directly
			// above it at 41.
			assertTrue(BlackHoleExtraction.exposed(level, null, new BlockPos(0, 63, 0)));
			assertFalse(BlackHoleExtraction.exposed(level, null, new BlockPos(0, 40, 0)));
			level.setBlock(new BlockPos(0, 41, 0), Blocks.WATER.defaultBlockState(), 3);
			assertTrue(BlackHoleExtraction.exposed(level, null, new BlockPos(0, 40, 0)));

			// A radius of 1.5 around a block centre covers 19 centres: the middle, 6 faces at 1
			// and 12 edges at about 1.414, while corners at about 1.732 fall outside.
			BlackHoleInteriorSweep sweep = new BlackHoleInteriorSweep();
			Vec3 c = new Vec3(0.5, 40.5, 0.5);
			Set<BlockPos> seen = new HashSet<>();
			BlockPos first = sweep.next(level, c, 1.5);
			seen.add(first);
			for (int i = 1; i < 19; i++) seen.add(sweep.next(level, c, 1.5));
			assertEquals(19, seen.size(), "every block centre within 1.5 once");
			// The 20th call must return the first position again.
			assertEquals(first, sweep.next(level, c, 1.5), "then the sweep starts over");
			assertNull(new BlackHoleInteriorSweep().next(level, new Vec3(0.5, 200.5, 0.5), 1.5), "air sections are skipped");

			BlackHoleEntity hole = new BlackHoleEntity(BlackHoleFeature.HOLE, level);
			hole.setPos(0, 68, 0);
			level.addFreshEntity(hole);
			// One tick is needed before threat and drains can see the freshly added hole.
			s.run("tick");
			// The point 3 64 0 is 5 blocks from the hole at 0 68 0 and counts; a point 100 away
			// does not.
			assertSame(hole, BlackHoleInfluence.threat(level, new Vec3(3, 64, 0)));
			assertNull(BlackHoleInfluence.threat(level, new Vec3(100, 64, 0)));
			// drains holds at y 67 just under the hole but not at y 60.
			assertTrue(BlackHoleInfluence.drains(level, new BlockPos(0, 67, 0)));
			assertFalse(BlackHoleInfluence.drains(level, new BlockPos(0, 60, 0)));
			// Pausing hides the hole from threat at once, without another tick.
			hole.pause(true);
			assertNull(BlackHoleInfluence.threat(level, new Vec3(3, 64, 0)));

			// Both trapdoors sit at y 66, the wooden one 4 blocks east and the iron one 5 west of
			// the hole.
			BlockPos wooden = new BlockPos(4, 66, 0), iron = new BlockPos(-5, 66, 0);
			level.setBlock(wooden, Blocks.OAK_TRAPDOOR.defaultBlockState(), 3);
			level.setBlock(iron, Blocks.IRON_TRAPDOOR.defaultBlockState(), 3);
			BlackHoleDisturbance.openAt(level, hole, wooden);
			BlackHoleDisturbance.openAt(level, hole, iron);
			assertTrue(level.getBlockState(wooden).getValue(BlockStateProperties.OPEN));
			assertFalse(level.getBlockState(iron).getValue(BlockStateProperties.OPEN), "iron needs a stronger pull");

			// Discard plus one tick removes the hole from what drains consults.
			hole.discard();
			s.run("tick");
			assertFalse(BlackHoleInfluence.drains(level, new BlockPos(0, 67, 0)), "a removed hole drops out");
		}
	}
}
