package dev.trig.expandium;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

class StartupTest {
	@Test
	void modStartsAndRegisters() {
		try (Session session = new Session()) {
			assertTrue(BuiltInRegistries.BLOCK.containsKey(Identifier.parse("expandium:bounce_block")));
			assertTrue(session.run("player").contains("player Dev"));
		}
	}
}
