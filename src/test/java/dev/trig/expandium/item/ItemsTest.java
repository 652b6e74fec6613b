/*
 * Uses items through Session commands and checks the player line (food, saturation, effects and
 * the held stack) and the sound log. Explosions are located by matching the logged explode sound
 * and turning its coordinates into a block position. That shows where a thrown bomb landed, and
 * the tests then measure how deep it dug.
 */
package dev.trig.expandium.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class ItemsTest {
	/**
	 * Captures the three coordinates printed after the explode sound.
	 */
	private static final Pattern EXPLOSION = Pattern.compile("\\[sound] minecraft:entity\\.generic\\.explode (\\S+) (\\S+) (\\S+)");

	@Test
	void foodsFeedAndLeaveTheirContainers() {
		try (Session s = new Session()) {
			String out = s.run("hold expandium:coconut_milk", "use", "tick 40", "player");
			// At full hunger the coconut milk is not drunk and stays in hand.
			assertTrue(out.contains("food 20 saturation 5.0 effects none held 1 expandium:coconut_milk"), "not drunk when full: " + out);
			// After /starve the milk is drunk and leaves a coconut shell.
			out = s.run("/starve 10", "use", "tick 40", "player");
			assertTrue(out.contains("food 14 saturation 4.8 effects none held 1 expandium:coconut_shell"), out);
			out = s.run("hold expandium:maple_syrup", "use", "tick 40", "player");
			// Maple syrup leaves its bowl.
			assertTrue(out.contains("food 20 saturation 12.0 effects none held 1 minecraft:bowl"), out);
			// The netherite apple is eaten even at full hunger, gives three effects, and takes one
			// of the two apples.
			out = s.run("hold expandium:netherite_apple 2", "use", "tick 40", "player");
			assertTrue(out.contains("effects [minecraft:regeneration 1 ") && out.contains("minecraft:resistance 1 ")
					&& out.contains("minecraft:fire_resistance 0 ") && out.contains("held 1 expandium:netherite_apple"), "eaten when full: " + out);
		}
	}

	private static BlockPos explosion(String out) {
		Matcher m = EXPLOSION.matcher(out);
		// Fails with the whole output when no explosion was logged.
		assertTrue(m.find(), out);
		// BlockPos.containing floors each coordinate to a block position.
		return BlockPos.containing(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)));
	}

	@Test
	void bombsExplodeByTierAndTheFlamethrowerSetsFire() {
		try (Session s = new Session()) {
			String out = s.run("goto 0 64 0", "hold expandium:bomb 2", "use", "player", "tick 40");
			assertTrue(out.contains("held 1 expandium:bomb"), out);
			BlockPos small = explosion(out);
			// Thrown from 0 64 0, the bomb lands past z 8.
			assertTrue(small.getZ() > 8, "thrown ahead: " + out);
			// The small bomb clears the block two below the blast but not the one four below.
			assertTrue(s.server.overworld().getBlockState(small.below(2)).isAir() && !s.server.overworld().getBlockState(small.below(4)).isAir(), out);
			out = s.run("hold expandium:netherite_bomb", "use", "tick 40");
			// The netherite bomb clears the block five below its blast.
			assertTrue(s.server.overworld().getBlockState(explosion(out).below(5)).isAir(), out);

			// The stone gives the flame something to hit, and the fire must appear at 0 65 5 on
			// top of the stone at 0 64 5.
			s.run("place 0 64 5 minecraft:stone", "place 0 65 6 minecraft:stone", "hold expandium:flamethrower");
			out = s.run("use", "tick 5", "block 0 65 5", "player");
			assertTrue(out.contains("block 0 65 5: minecraft:fire") && out.contains("held 1 expandium:flamethrower"), out);
		}
	}

	@Test
	void guitarAndMaracasPlay() {
		try (Session s = new Session()) {
			String out = s.run("hold expandium:guitar", "use", "hold expandium:sand_maracas", "use", "use", "use");
			assertTrue(out.contains("[sound] expandium:guitarnote 0.0 64.0 0.0"), out);
			// Each of the three uses plays one of three shake sounds; splitting on the pattern
			// counts them.
			assertEquals(3, out.split("\\[sound] expandium:maracas_shake_[123] ").length - 1, out);
		}
	}

	@Test
	void weaponsHitWithTheirMaterialsDamage() {
		try (Session s = new Session()) {
			s.run("hold expandium:goomba_spawn_egg", "useon 3 63 3");
			String goomba = s.run("entities 8").replaceAll("(?s).*entity (\\d+) expandium:goomba.*", "$1");
			String out = s.run("hold expandium:tin_spear", "attack " + goomba, "tick 11", "hold expandium:oxidized_copper_sword", "attack " + goomba, "entities 8");
			assertTrue(out.contains("expandium:goomba 3.50 64.00 3.50 health 3.9/10.0"), "1 + 2.34, then 1 + 1.75: " + out);
		}
	}
}
