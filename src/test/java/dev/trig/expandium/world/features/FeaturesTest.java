/*
 * Tests worldgen registrations and features outside normal generation. Biome additions are looked
 * up by feature path and their selectors tested against hand-built BiomeSelectionContexts, while
 * features are placed directly through a FeaturePlaceContext on the session's overworld with a
 * seeded RandomSource. Each test sets its own terrain blocks first, so results depend on those
 * blocks and the seed rather than on generated chunks. The volcanic test also registers a biome
 * and builds a separate ServerLevel whose flat generator uses only that biome.
 */
package dev.trig.expandium.world.features;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExtraWoodSets;
import dev.trig.expandium.world.volcano.VolcanicBush;
import dev.trig.expandium.world.volcano.VolcanicGrassFeature;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.junit.jupiter.api.Test;

class FeaturesTest {
	/**
	 * canGenerateIn is true only when overworld is set and the dimension is the overworld stem;
	 * the biome key comes straight from id.
	 */
	private static BiomeSelectionContext biome(String id, boolean overworld) {
		return new BiomeSelectionContext() {
			public ResourceKey<Biome> getBiomeKey() { return ResourceKey.create(Registries.BIOME, Identifier.parse(id)); }
			public boolean canGenerateIn(ResourceKey<LevelStem> dimension) { return overworld && dimension == LevelStem.OVERWORLD; }
		};
	}

	/**
	 * Returns the first addition whose feature identifier path matches, ignoring namespace;
	 * orElseThrow fails the test if none was recorded.
	 */
	private static BiomeModifications.FeatureAddition addition(String feature) {
		return BiomeModifications.hostAdditions().stream().filter(a -> a.feature().identifier().getPath().equals(feature)).findFirst().orElseThrow();
	}

	/**
	 * Places at origin using the level's own generator and a RandomSource from seed, so one seed
	 * repeats the same choices.
	 */
	private static boolean place(Feature<NoneFeatureConfiguration> feature, ServerLevel level, long seed, BlockPos origin) {
		return feature.place(new FeaturePlaceContext<>(level, level.getChunkSource().getGenerator(), RandomSource.create(seed), origin, NoneFeatureConfiguration.INSTANCE));
	}

	@Test
	void oresFlowersPalmsAndBitsAreAddedToTheirBiomes() {
		try (Session s = new Session()) {
			var palm = addition("palm_tree_1_feature");
			assertEquals(GenerationStep.Decoration.SURFACE_STRUCTURES, palm.step());
			assertTrue(palm.selector().test(biome("expandium:palm_tree_desert", false)));
			// minecraft:desert is rejected even with the overworld flag, so that flag alone does
			// not satisfy the palm selector.
			assertFalse(palm.selector().test(biome("minecraft:desert", true)));
			assertEquals(GenerationStep.Decoration.UNDERGROUND_ORES, addition("tin_ore").step());
			assertEquals(GenerationStep.Decoration.VEGETAL_DECORATION, addition("classic_dandelion").step());
			for (String bits : new String[] {"ground_bits", "large_bushes"}) {
				var a = addition(bits);
				// Each must accept overworld plains and expandium:maple_forest without the flag,
				// and reject nether_wastes and expandium:moon.
				assertTrue(a.selector().test(biome("minecraft:plains", true)) && a.selector().test(biome("expandium:maple_forest", false)), bits);
				assertFalse(a.selector().test(biome("minecraft:nether_wastes", false)) || a.selector().test(biome("expandium:moon", false)), bits);
			}
			// Beach is accepted even without the overworld flag; plains is rejected even with it.
			assertTrue(addition("beach_driftwood").selector().test(biome("minecraft:beach", false)));
			assertFalse(addition("beach_driftwood").selector().test(biome("minecraft:plains", true)));
		}
	}

	@Test
	void randomPatchTriesWithinItsSpread() {
		try (Session s = new Session()) {
			List<BlockPos> tried = new ArrayList<>();
			// Records every origin it is asked for and succeeds only where x is positive.
			Feature<NoneFeatureConfiguration> inner = new Feature<>(NoneFeatureConfiguration.CODEC) {
				public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> c) {
					tried.add(c.origin());
					return c.origin().getX() > 0;
				}
			};
			// 20 tries with a horizontal spread of 3 and a vertical spread of 1, as the range
			// checks below confirm.
			var config = new RandomPatchConfiguration(20, 3, 1, Holder.direct(new PlacedFeature(Holder.direct(new ConfiguredFeature<>(inner, NoneFeatureConfiguration.INSTANCE)))));
			ServerLevel level = s.server.overworld();
			RandomPatchFeature patch = new RandomPatchFeature(RandomPatchConfiguration.CODEC);
			// Around x −10 every try lands between x −13 and −7, none positive, so the patch must
			// report failure.
			assertFalse(patch.place(new FeaturePlaceContext<>(level, level.getChunkSource().getGenerator(), RandomSource.create(1), new BlockPos(-10, 80, 5), config)));
			assertEquals(20, tried.size());
			for (BlockPos p : tried)
				assertTrue(Math.abs(p.getX() + 10) <= 3 && Math.abs(p.getY() - 80) <= 1 && Math.abs(p.getZ() - 5) <= 3, p.toString());
			// Around x 0 at least one try reaches x 1 or more, so the patch succeeds.
			assertTrue(patch.place(new FeaturePlaceContext<>(level, level.getChunkSource().getGenerator(), RandomSource.create(1), new BlockPos(0, 80, 5), config)));
		}
	}

	@Test
	void driftwoodLiesOnBeachGroundNearOpenWater() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			((MappedRegistry<Biome>) s.server.registryAccess().lookupOrThrow(Registries.BIOME)).hostBindTag(BiomeTags.IS_OCEAN, level.getBiome(BlockPos.ZERO).value());
			// Sand at y 63 from x 394 to 406 and z −6 to 10; flag 2 informs clients without
			// neighbour updates.
			for (BlockPos p : BlockPos.betweenClosed(394, 63, -6, 406, 63, 10))
				level.setBlock(p, Blocks.SAND.defaultBlockState(), 2);
			DriftwoodFeature driftwood = new DriftwoodFeature();
			// No water yet, then too high above the sea.
			assertFalse(place(driftwood, level, 3, new BlockPos(400, 64, 2)));
			// Opens one column at the slab's east edge, 6 blocks from the origin, with water at y
			// 62 beneath it.
			level.setBlock(new BlockPos(406, 63, 2), Blocks.AIR.defaultBlockState(), 2);
			level.setBlock(new BlockPos(406, 62, 2), Blocks.WATER.defaultBlockState(), 2);
			assertFalse(place(driftwood, level, 3, new BlockPos(400, 70, 2)));
			// The same spot succeeds at y 64, one above the sand.
			assertTrue(place(driftwood, level, 3, new BlockPos(400, 64, 2)));
			BlockState log = level.getBlockState(new BlockPos(400, 64, 2));
			assertSame(ExtraWoodSets.FAMILIES.get("driftwood").BLOCKS.get("driftwood_log"), log.getBlock());
			// One straight line of logs lying along their axis, two to six long.
			Direction along = log.getValue(RotatedPillarBlock.AXIS).getPositive();
			int length = 1;
			for (Direction d : new Direction[] {along, along.getOpposite()})
				for (int i = 1; level.getBlockState(new BlockPos(400, 64, 2).relative(d, i)).equals(log); i++) length++;
			assertTrue(length >= 2 && length <= 6, "length " + length);
		}
	}

	@Test
	void shoreRoughensExposedSandOnly() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// Sand two deep at y 64 and 65 across x 494 to 746 and z −6 to 6; x 800 lies outside
			// it.
			for (BlockPos p : BlockPos.betweenClosed(494, 64, -6, 746, 65, 6))
				level.setBlock(p, Blocks.SAND.defaultBlockState(), 2);
			DriftwoodShoreFeature shore = new DriftwoodShoreFeature();
			assertFalse(place(shore, level, 1, new BlockPos(800, 64, 0)));
			// 21 placements at y 66, every 12 blocks from x 500 to 740, each centre 6 into its
			// 12-block cell.
			for (int k = 0; k <= 20; k++)
				place(shore, level, k, new BlockPos(500 + 12 * k, 66, 0));
			int piled = 0, hollowed = 0;
			for (BlockPos p : BlockPos.betweenClosed(494, 64, -6, 746, 67, 6)) {
				// dx is the offset from the placement centre of that cell: x 500 gives floorMod(6,
				// 12) − 6 = 0 and x 506 gives −6.
				int dx = Math.floorMod(p.getX() - 494, 12) - 6, dz = p.getZ(), y = p.getY();
				BlockState state = level.getBlockState(p);
				// Anything solid at y 66 or above was added; air at 65 or below was dug out.
				boolean raised = y >= 66 && !state.isAir(), dug = y <= 65 && state.isAir();
				// Only within the disc's radius (at most 4): sand or gravel piled on top, or the top hollowed out.
				assertTrue(!(raised || dug) || dx * dx + dz * dz <= 16, p.toString());
				if (raised) assertTrue(state.is(Blocks.SAND) || state.is(Blocks.GRAVEL), state.toString());
				piled += raised ? 1 : 0;
				hollowed += dug ? 1 : 0;
			}
			assertTrue(piled > 0 && hollowed > 0, piled + " " + hollowed);
		}
	}

	@Test
	void volcanicGrassOnlyInVolcanicBiomes() {
		try (Session s = new Session()) {
			ServerLevel plains = s.server.overworld();
			// Registers expandium:volcanic_highlands with empty generation settings into the live
			// biome registry.
			Holder<Biome> highlands = Registry.registerForHolder(s.server.registryAccess().lookupOrThrow(Registries.BIOME),
					ResourceKey.create(Registries.BIOME, Identifier.parse("expandium:volcanic_highlands")), new Biome(BiomeGenerationSettings.EMPTY));
			// A second level under the overworld key, whose flat generator yields only that biome,
			// seed 1.
			ServerLevel level = new ServerLevel(s.server, Level.OVERWORLD, plains.dimensionTypeRegistration(), new FlatLevelSource(new FixedBiomeSource(highlands)), 1L);
			VolcanicGrassFeature grass = new VolcanicGrassFeature();
			// In the ordinary overworld the feature must refuse.
			assertFalse(place(grass, plains, 1, new BlockPos(0, 64, 0)));
			// Reading states across x and z −16 to 31 loads the chunks around the placement before
			// blocks are set.
			for (BlockPos p : BlockPos.betweenClosed(-16, 63, -16, 31, 63, 31)) level.getBlockState(p);
			// Basalt covers z 8 to 15, leaving z 0 to 7 as the flat world's ground.
			for (BlockPos p : BlockPos.betweenClosed(0, 63, 8, 15, 63, 15)) level.setBlock(p, Blocks.BASALT.defaultBlockState(), 2);
			assertTrue(place(grass, level, 1, new BlockPos(0, 64, 0)));
			int plants = 0, bushes = 0;
			for (BlockPos p : BlockPos.betweenClosed(0, 64, 0, 15, 64, 15)) {
				BlockState state = level.getBlockState(p);
				// Below z 8 grass, tall grass or bushes count as plants; on the basalt only
				// volcanic bushes or air may appear.
				if (p.getZ() < 8) plants += state.is(Blocks.SHORT_GRASS) || state.is(Blocks.TALL_GRASS) || state.is(Blocks.BUSH) ? 1 : 0;
				else if (state.is(VolcanicBush.BLOCK)) {
					bushes++;
					// Bushes on rock only within three blocks of turf.
					assertFalse(p.getX() >= 3 && p.getX() <= 12 && p.getZ() >= 11 && p.getZ() <= 12, p.toString());
				}
				else assertTrue(state.isAir(), state.toString());
			}
			assertTrue(plants > 0 && bushes > 0, plants + " " + bushes);
		}
	}
}
