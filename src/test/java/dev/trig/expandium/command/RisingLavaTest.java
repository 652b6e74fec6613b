/*
 * Tests the rising-lava event through its commands on a live server and through its State, advance
 * and inside helpers directly. The command test covers argument checks, status messages, lava
 * placement and the world border; the unit tests trace the start delay, the rise per step, pausing
 * and the cap, and the edges of the border square.
 */
package dev.trig.expandium.command;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Session;

import org.junit.jupiter.api.Test;

import net.minecraft.world.level.border.WorldBorder;

class RisingLavaTest {
	@Test
	void lavaRisesInsideTheBorderAroundThePlayer() {
		try (Session s = new Session()) {
			// Lava starts at Y 64 with no delay, rising 20 blocks a second inside an 8-block
			// border; maxY 10 is refused as below the start, and the second start reports it is
			// already running.
			String out = s.run("/lavarising startY 64", "/lavarising delay 0", "/lavarising speed 20", "/lavarising size 8",
				"/lavarising maxY 10", "/lavarising start", "/lavarising start", "tick 3", "/lavarising status",
				"block 0 64 0", "block 3 65 -4", "block 4 64 0", "block -5 64 0", "/lavarising pause", "tick 20", "/lavarising status",
				"/lavarising startY 70", "/lavarising stop", "/lavarising resume", "/lavarising speed 1000");
			WorldBorder border = s.server.overworld().getWorldBorder();
			assertEquals(8, border.getSize());
			assertEquals(0, border.getCenterX());
			assertTrue(out.contains("Maximum Y must be at least the starting and current lava levels."), out);
			assertTrue(out.contains("Already running."), out);
			// After 3 ticks at 20 blocks a second, one block per tick, the level reads 64 + 3 =
			// 67.00.
			assertTrue(out.contains("Rising lava: running | Y 67.00 → 319 | 20.000 blocks/s | border 8 blocks"), out);
			assertTrue(out.contains("Rising lava: paused | Y 67.00"), out);
			// With the border 8 wide around x 0, x 3 lies inside and gets lava, while x 4 and x -5
			// lie outside and stay air.
			assertTrue(out.contains("block 0 64 0: minecraft:lava") && out.contains("block 3 65 -4: minecraft:lava"), out);
			assertTrue(out.contains("block 4 64 0: minecraft:air") && out.contains("block -5 64 0: minecraft:air"), out);
			assertTrue(out.contains("Stop the event before changing its starting Y."), out);
			assertTrue(out.contains("Rising lava: stopped | Y 67.00"), out);
			assertTrue(out.contains("No rising-lava event is running."), out);
			assertTrue(out.contains("Double must not be more than 100.0, found 1000.0"), out);
		}
	}

	@Test
	void delayThenRiseToTheCap() {
		// Two steps of delay pass with no rise; at speed 20 each further step adds one block, a
		// paused step adds none, and five more steps stop at the cap of 2.
		RisingLava.State s = new RisingLava.State();
		s.running = true;
		s.remaining = 2;
		s.speed = 20;
		s.height = 0;
		s.max = 2;
		for (int i = 0; i < 2; i++) RisingLava.advance(s);
		assertEquals(0, s.remaining);
		assertEquals(0, s.height);
		RisingLava.advance(s);
		assertEquals(1, s.height);
		s.paused = true;
		RisingLava.advance(s);
		assertEquals(1, s.height);
		s.paused = false;
		for (int i = 0; i < 5; i++) RisingLava.advance(s);
		assertEquals(2, s.height);
	}

	@Test
	void borderSquareIsHalfOpen() {
		// For a 4-wide square at x 10.5, z 0, the inside runs from x 8 to 11 and z -2 to 1: the
		// low edges 8 and -2 count, while 12 and 2 do not.
		RisingLava.State s = new RisingLava.State();
		s.size = 4;
		s.cx = 10.5;
		s.cz = 0;
		assertTrue(RisingLava.inside(s, 8, -2));
		assertTrue(RisingLava.inside(s, 11, 1));
		assertFalse(RisingLava.inside(s, 12, 0));
		assertFalse(RisingLava.inside(s, 8, 2));
	}
}
