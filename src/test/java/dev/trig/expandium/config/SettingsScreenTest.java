/*
 * Drives the settings screen end to end and checks that Apply writes the real properties file and
 * that disabled features stop in a new session. It also checks two other cases: a config file with
 * one unparsable number still loads the other values, and the server's values survive a round trip
 * through the network codec. The tests that touch the file snapshot its bytes first and put them
 * back in a finally block.
 */
package dev.trig.expandium.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;
import dev.trig.expandium.world.solar.SolarEvent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.knot.KnotClassLoader;
import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

class SettingsScreenTest {
	@Test
	void screenSavesSettingsAndDisabledFeaturesStop() throws IOException {
		// This is the real file in the Fabric config directory, so it must be restored afterwards.
		Path file = FabricLoader.getInstance().getConfigDir().resolve("expandium.properties");
		// A null snapshot means the file did not exist, and restore then deletes it.
		byte[] before = Files.exists(file) ? Files.readAllBytes(file) : null;
		// Copies the current local values so the finally block can save them back.
		Map<String, Double> local = new LinkedHashMap<>(ExpandiumConfig.local());
		try {
			List<String> saved;
			try (Session s = new Session()) {
				String out = s.run("screen open dev.trig.expandium.client.screen.ExpandiumSettingsScreen", "click Expandium recipes", "click Chainmail");
				assertTrue(out.contains("\"Chainmail: ON\" is inactive"), out); // greyed out while the section is off
				// After Reset and a scroll, Apply is inactive, meaning no unsaved change is
				// pending.
				out = s.run("click Reset", "scroll -1", "screen");
				assertTrue(out.contains("\"Cobblestone from rocks: ON\"") && !out.contains("Chainmail") && out.contains("\"Apply\" 319 210 inactive"), out);
				out = s.run("click Oddities", "click Black holes", "click search", "type solar", "click Solar event", "screen");
				// Cuts the output down to the final screen dump, so text from the earlier clicks
				// can't satisfy the checks.
				String found = out.substring(out.indexOf("> screen\n"));
				// The search hides entries that don't match, and Apply turns active because
				// changes are pending.
				assertTrue(found.contains("\"Solar event: OFF\"") && !found.contains("Black holes") && found.contains("\"Apply\" 319 210 active"), out);
				s.run("click Apply");
				saved = Files.readAllLines(file);
				// Puts the file back at once; the checks below go through ExpandiumConfig rather
				// than the file.
				restore(file, before);
				assertTrue(ExpandiumConfig.enabled("oddities.black_holes")); // the server's values, sent on join, apply while connected
			}
			// The saved file also lists untouched keys at 1.0, next to the two that were switched
			// off.
			assertTrue(saved.containsAll(List.of("oddities.black_holes=0.0", "oddities.sun=0.0", "recipes.enabled=1.0", "oddities.gravity=1.0")), saved.toString());
			// Once the session closes, the locally saved values take effect.
			assertFalse(ExpandiumConfig.enabled("oddities.black_holes") || ExpandiumConfig.enabled("oddities.sun"));
			try (Session s = new Session()) {
				String out = s.run("tick", "/blackhole spawn", "/gamerule proximityToSun 50");
				assertTrue(out.contains("[error Dev] Unknown or incomplete command, see below for error\n[error Dev] blackhole spawn<--[HERE]"), out);
				// The gamerule was set to 50, but the solar base stays 0.0 because the sun oddity
				// is off.
				assertEquals(0.0, SolarEvent.base(s.server.overworld()));
			}
		} finally {
			// Saving the old local values rewrites the file, so the exact bytes are restored
			// afterwards.
			ExpandiumConfig.save(local);
			restore(file, before);
		}
	}

	@Test
	void badNumberInTheFileStillStartsWithTheOtherValues() throws Exception {
		Path file = FabricLoader.getInstance().getConfigDir().resolve("expandium.properties");
		byte[] before = Files.exists(file) ? Files.readAllBytes(file) : null;
		try {
			// The comma in 1,0 makes that value unparsable.
			Files.write(file, List.of("oddities.sun=0.0", "oddities.black_holes=1,0"));
			// a fresh copy of the class reads the file as the game does on start
			Class<?> fresh = Class.forName(ExpandiumConfig.class.getName(), true, new KnotClassLoader(ClassLoader.getSystemClassLoader().getParent()));
			assertEquals(false, fresh.getMethod("enabled", String.class).invoke(null, "oddities.sun"));
			// The unparsable value falls back to on, while the valid line before it still applies.
			assertEquals(true, fresh.getMethod("enabled", String.class).invoke(null, "oddities.black_holes"));
		} finally {
			restore(file, before);
		}
	}

	@Test
	void stateCarriesTheServersValues() {
		// A null registry access is enough here, since only a map of strings and doubles is
		// written.
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(null);
		Map<String, Double> values = Map.of("oddities.sun", 0.0, "biomes.twigs", 1.0);
		ConfigNetwork.State.CODEC.encode(buf, new ConfigNetwork.State(values));
		assertEquals(values, ConfigNetwork.State.CODEC.decode(buf).values());
	}

	private static void restore(Path file, byte[] before) throws IOException {
		if (before == null)
			Files.deleteIfExists(file);
		else
			Files.write(file, before);
	}
}
