/*
 * Checks, on a freshly started server, that the mod's registrations exist, that old ids resolve to
 * current ones, and that the client side has a renderer, particle provider or fluid model for
 * every entity type, particle type and fluid in the expandium namespace. Each test opens its own
 * Session in try-with-resources, so the server is stopped even when an assertion fails. Launcher
 * lines go through Session.run, which returns everything printed meanwhile, and the tests match
 * that text by substring.
 */
package dev.trig.expandium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.init.ExpandiumModGameRules;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;

import org.junit.jupiter.api.Test;

class StartupTest {
	/**
	 * Builds an id in the expandium namespace, the namespace every registration checked here lives
	 * in.
	 */
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("expandium", path);
	}

	@Test
	void modAndClientStartAndRegister() {
		try (Session s = new Session()) {
			assertTrue(BuiltInRegistries.BLOCK.containsKey(id("bounce_block")));
			assertTrue(BuiltInRegistries.ITEM.containsKey(id("bomb")));
			assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(id("black_hole")));
			assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(id("classic_hurt")));
			assertTrue(BuiltInRegistries.MOB_EFFECT.containsKey(id("lifeline")));
			assertTrue(BuiltInRegistries.FEATURE.containsKey(id("volcanic_grass")));
			assertTrue(BuiltInRegistries.CHUNK_GENERATOR.containsKey(id("alpha")));
			// assertSame rather than assertEquals: the registry must hand back the very game rule
			// object the mod keeps in its field.
			assertSame(ExpandiumModGameRules.PROXIMITY_TO_SUN, BuiltInRegistries.GAME_RULE.getValue(id("proximity_to_sun")));
			assertTrue(s.server.getCommands().getDispatcher().getRoot().getChildren().stream().anyMatch(n -> n.getName().equals("anchordirection")));
			// The tab line prints a header with the tab's item count; 82 and 23 are exact totals,
			// so adding or removing an item in either tab means changing these numbers.
			String out = s.run("tab expandium:classic_blocks", "tab expandium:mario_blocks");
			assertTrue(out.contains("[tab expandium:classic_blocks] 82 items") && out.contains("expandium:classic_furnace"), out);
			assertTrue(out.contains("[tab expandium:mario_blocks] 23 items") && out.contains("expandium:goomba_spawn_egg"), out);
		}
	}

	@Test
	void legacyIdsResolve() {
		try (Session s = new Session()) {
			// Placing and holding by old ids must give the current entries: baobob resolves to
			// baobab, and frozen_grass to the vanilla grass block.
			String out = s.run("place 0 64 2 expandium:baobob_planks", "block 0 64 2", "place 0 64 3 expandium:frozen_grass", "block 0 64 3",
					"hold expandium:baobob_boat", "player");
			assertTrue(out.contains("block 0 64 2: expandium:baobab_planks"), out);
			assertTrue(out.contains("block 0 64 3: minecraft:grass_block"), out);
			assertTrue(out.contains("held 1 expandium:baobab_boat"), out);
			// The old game rule id microwave must yield the same rule object as proximity_to_sun.
			assertSame(ExpandiumModGameRules.PROXIMITY_TO_SUN, BuiltInRegistries.GAME_RULE.getValue(id("microwave")));
			Registry<Biome> biomes = s.server.registryAccess().lookupOrThrow(Registries.BIOME);
			// Registers an empty biome under the new id so the alias from the old id has a target;
			// the key of whatever the old id finds must then be the new id.
			Registry.register(biomes, id("baobab_savannah"), new Biome(BiomeGenerationSettings.EMPTY));
			assertEquals(id("baobab_savannah"), biomes.getKey(biomes.getValue(id("baobob_savannah"))));
		}
	}

	@Test
	void clientRegistersRenderersLayersReceiversParticlesFluids() {
		try (Session s = new Session()) {
			// Walks every registered id and tests only those in the expandium namespace, so any
			// new entity type, particle type or fluid the mod adds must also get a client
			// provider, or this loop fails naming it.
			for (Identifier type : BuiltInRegistries.ENTITY_TYPE.keySet())
				if (type.getNamespace().equals("expandium"))
					assertTrue(EntityRendererRegistry.hostProviders().containsKey(BuiltInRegistries.ENTITY_TYPE.getValue(type)), type.toString());
			for (Identifier type : BuiltInRegistries.PARTICLE_TYPE.keySet())
				if (type.getNamespace().equals("expandium"))
					assertTrue(ParticleProviderRegistry.getInstance().hostProviders().containsKey(BuiltInRegistries.PARTICLE_TYPE.getValue(type)), type.toString());
			for (Identifier fluid : BuiltInRegistries.FLUID.keySet())
				if (fluid.getNamespace().equals("expandium"))
					assertTrue(FluidRenderingRegistry.hostModels().containsKey(BuiltInRegistries.FLUID.getValue(fluid)), fluid.toString());
			// Any printed line containing failed fails the test, and each expected payload id must
			// appear on a line of its own, indented two spaces and ended by a newline.
			String out = s.run("client renderers", "client layers", "client receivers");
			assertFalse(out.contains("failed"), out);
			for (String payload : new String[] {"config_state", "solar_state", "volcano_state", "nuke_blast", "black_hole_pull", "anchor_direction_sync"})
				assertTrue(out.contains("  expandium:" + payload + "\n"), payload);
		}
	}
}
