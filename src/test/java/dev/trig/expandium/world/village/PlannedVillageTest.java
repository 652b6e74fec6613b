/*
 * These tests check how VillageStyles reads its building entries and when PlannedVillage may
 * start, without a real world. NOWHERE is a GenerationContext built from nulls and 0, handed to
 * findGenerationPoint. The config overlay turns the small and large village switches off for the
 * second test and is cleared afterward.
 */
package dev.trig.expandium.world.village;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.trig.expandium.config.ExpandiumConfig;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.junit.jupiter.api.Test;

class PlannedVillageTest {
	private static final Structure.StructureSettings SETTINGS = new Structure.StructureSettings(HolderSet.empty());
	private static final Structure.GenerationContext NOWHERE = new Structure.GenerationContext(null, null, null, null, null, 0L, null, null);

	@Test
	void catalogueEntriesAndUnknownStyles() throws Exception {
		// buildings is private, so it is reached by reflection, and renaming it or changing its
		// parameter type breaks this test.
		Method buildings = VillageStyles.class.getDeclaredMethod("buildings", JsonArray.class);
		buildings.setAccessible(true);
		JsonArray json = JsonParser.parseString("[{\"name\": \"house_1\", \"front\": \"south\", \"entrance\": [2, 1, 0], \"role\": \"home\"}]").getAsJsonArray();
		assertEquals(List.of(new VillageStyles.Building("house_1", Direction.SOUTH, new BlockPos(2, 1, 0), "home")), buildings.invoke(null, json));
		// A null array yields an empty list rather than an error.
		assertEquals(List.of(), buildings.invoke(null, (Object) null));
		assertEquals("Unknown village style plains", assertThrows(IllegalArgumentException.class, () -> VillageStyles.get("plains")).getMessage());
	}

	@Test
	void houseRangeAndItsSettingDecideWhetherAVillageStarts() {
		// A minimum of 6 above a maximum of 5 is refused by the constructor.
		assertThrows(IllegalArgumentException.class, () -> new PlannedVillage(SETTINGS, "plains", 6, 5));
		// The codec reports this JSON as an error result instead of throwing.
		assertTrue(PlannedVillage.CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString("{\"style\": \"plains\", \"min_houses\": 1, \"max_houses\": 4}")).isError());
		// Up to 4 houses is a small village, from 20 a large one, else a biome village; each has its own switch.
		ExpandiumConfig.serverOverlay(Map.of("structures.small_villages", 0.0, "structures.large_villages", 0.0));
		try {
			assertTrue(new PlannedVillage(SETTINGS, "plains", 2, 4).findGenerationPoint(NOWHERE).isEmpty());
			assertTrue(new PlannedVillage(SETTINGS, "plains", 20, 30).findGenerationPoint(NOWHERE).isEmpty());
			// The biome-village switch is on: the style is looked up next, and this one is not in the catalogue.
			assertThrows(IllegalArgumentException.class, () -> new PlannedVillage(SETTINGS, "plains", 5, 19).findGenerationPoint(NOWHERE));
		} finally {
			// Clearing in finally keeps the overlay from leaking into other tests when an
			// assertion fails.
			ExpandiumConfig.clearOverlay();
		}
	}
}
