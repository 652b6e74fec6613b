/*
 * Plays melee hits between joined players in a Session, then reads each target's health and
 * effects from the player command output. It checks the echo sword's darkness effect, the lifeline
 * effect that survives one lethal hit, and the extra damage from vulnerability.
 */
package dev.trig.expandium.interaction.combat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class CombatTest {
	@Test
	void echoSwordDarkensWhatItHits() {
		try (Session s = new Session()) {
			s.run("join Alex");
			String alex = s.server.getPlayerList().getPlayerByName("Alex").getStringUUID();
			// A copper sword hit leaves Alex at 15.3 health with no effects.
			String out = s.run("hold expandium:copper_sword", "attack " + alex, "player Alex");
			assertTrue(out.contains("health 15.3/20.0 food 20 saturation 5.0 effects none"), "another sword: " + out);
			// Waiting 20 ticks lets the hurt cooldown pass before the echo sword hit lands.
			out = s.run("tick 20", "hold expandium:echo_sword", "attack " + alex, "player Alex");
			assertTrue(out.contains("effects [minecraft:darkness 0 100t]"), out);
		}
	}

	@Test
	void lifelineSavesOnceAndVulnerabilityAddsDamage() {
		try (Session s = new Session()) {
			s.run("join Alex", "join Bob");
			ServerPlayer alex = s.server.getPlayerList().getPlayerByName("Alex"), bob = s.server.getPlayerList().getPlayerByName("Bob");
			// expandium:luck is not a registered effect, so the second /effect is refused.
			String out = s.run("/effect give Alex expandium:lifeline 60", "/effect give Alex expandium:luck", "hold expandium:echo_sword",
					"attack " + alex.getId(), "tick 20", "attack " + alex.getId(), "player Alex");
			assertTrue(out.contains("[chat Dev] Applied effect expandium:lifeline to 1 target")
					&& out.contains("[error Dev] Can't find element 'expandium:luck' of type 'minecraft:mob_effect'"), out);
			// Lifeline left Alex at 1.0 health, and the effect is gone after saving him.
			assertTrue(out.contains("health 1.0/20.0") && !out.contains("lifeline 0") && !out.contains("death."), "saved once: " + out);
			out = s.run("tick 20", "attack " + alex.getId());
			// With lifeline used up, the third hit kills Alex with the vanilla death message.
			assertTrue(out.contains("[chat Dev] death.attack.playerAttack.player Alex Dev"), out);
			assertFalse(alex.isAlive());

			out = s.run("/starve Bob 10", "hold expandium:copper_sword", "attack " + bob.getId(), "/effect give Bob expandium:vulnerability 60 1", "tick 20",
					"attack " + bob.getId(), "player Bob");
			// The hits deal 4.75 and then 4.75 × 1.5 = 7.125. That is 11.875 in all, leaving 20 -
			// 11.875 = 8.125, shown as 8.1.
			assertTrue(out.contains("health 8.1/20.0"), "4.75, then 4.75 x 1.5 (no regeneration when hungry): " + out);
		}
	}
}
