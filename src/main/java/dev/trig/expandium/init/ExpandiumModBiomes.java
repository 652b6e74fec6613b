/*
 * Rebuilds overworld world generation when the server starts and supplies the overworld surface
 * rules. For each overworld level stem, load strips the expandium regional biomes out of a
 * multi-noise biome source and wraps the result in a RegionalBiomeSource. It then rebuilds the
 * generator's per-step feature list, resets its terrain settings and passes the dimension type to
 * the noise settings. The surface-rule builders stack per-biome rules ahead of the existing ones.
 * Every biome condition they build reads the biome lookup that load stores, so load has to run
 * before them.
 */
package dev.trig.expandium.init;

import com.google.common.base.Suppliers;
import com.mojang.datafixers.util.Pair;

import dev.trig.expandium.config.ExpandiumConfig;
import dev.trig.expandium.world.RegionalBiomeSource;
import dev.trig.expandium.world.terrain.ExpandiumSurface;
import dev.trig.expandium.world.terrain.TerrainProfiles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.FeatureSorter;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterLists;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class ExpandiumModBiomes {
	/**
	 * Biome lookup saved by load and handed to every isBiome condition built below; it stays null
	 * until load has run.
	 */
	private static HolderGetter<Biome> current_biomes;

	/**
	 * Only level stems whose dimension type is the built-in overworld are changed; every other
	 * stem is left as it is.
	 */
	public static void load(MinecraftServer server) {
		var level_stem_list = server.registryAccess().lookupOrThrow(Registries.LEVEL_STEM);
		var biome_list = server.registryAccess().lookupOrThrow(Registries.BIOME);
		current_biomes = biome_list;
		for (var level_stem : level_stem_list.stream().toList()) {
			Holder<DimensionType> dimension_type = level_stem.type();
			if (dimension_type.is(BuiltinDimensionTypes.OVERWORLD)) {
				var chunk_generator = level_stem.generator();
				{
					BiomeSource biome_source = chunk_generator.getBiomeSource();
					// If an earlier load already wrapped this generator, unwrap to the inner
					// source so the RegionalBiomeSource wrapping is applied once and never nested.
					if (biome_source instanceof RegionalBiomeSource regional) {
						biome_source = regional.base;
					}
					if (biome_source instanceof MultiNoiseBiomeSource) {
						var old_biome_source = (MultiNoiseBiomeSource) biome_source;
						// Drops every entry whose biome key is in the expandium namespace with a
						// path listed in RegionalBiomeSource.NAMES, since the regional source
						// places those biomes itself; entries with no key are kept because the
						// lookup falls back to false.
						List<Pair<Climate.ParameterPoint, Holder<Biome>>> new_biome_parameters = old_biome_source.parameters().values().stream()
								.filter(e -> {
									var key = e.getSecond().unwrapKey();
									return !(key.map(resourceKey -> resourceKey.identifier().getNamespace().equals("expandium")
											&& RegionalBiomeSource.NAMES.contains(resourceKey.identifier().getPath())).orElse(false));
								})
								.toList();
						var biome_parameter_list_registry = server.registryAccess().lookupOrThrow(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST);
						var default_overworld = MultiNoiseBiomeSource.createFromPreset(biome_parameter_list_registry.getOrThrow(MultiNoiseBiomeSourceParameterLists.OVERWORLD));
						// Three outcomes: a filtered list equal to the vanilla overworld preset
						// becomes the preset source; otherwise, if anything was removed (for
						// example 10 entries down to 8), a new source is built from the list; if
						// nothing was removed, the old source is kept unchanged.
						if (new_biome_parameters.equals(default_overworld.parameters().values())) {
							biome_source = default_overworld;
						} else if (new_biome_parameters.size() != old_biome_source.parameters().values().size()) {
							biome_source = MultiNoiseBiomeSource.createFromList(new Climate.ParameterList<>(new_biome_parameters));
						}
						// The regional source is seeded from the world generation options and
						// resolves its biomes from the same biome registry stored above.
						chunk_generator.biomeSource = new RegionalBiomeSource(biome_source, server.getWorldGenSettings().options().seed(), RegionalBiomeSource.resolve(biome_list));
						// The set of possible biomes has just changed, so the per-step feature
						// order is rebuilt from it; the supplier is memoized, so the sort runs
						// once, on first use.
						chunk_generator.featuresPerStep = Suppliers.memoize(() -> FeatureSorter.buildFeaturesPerStep(List.copyOf(chunk_generator.biomeSource.possibleBiomes()), (biome) -> chunk_generator.generationSettingsGetter.apply(biome).features(), true));
					}
				}
				// Runs for any noise-based overworld generator, even when its biome source was not
				// multi-noise; the cast assumes the settings object implements the nested
				// interface.
				if (chunk_generator instanceof NoiseBasedChunkGenerator noise_generator) {
					TerrainProfiles.restoreVanilla(noise_generator, server.registryAccess().lookupOrThrow(Registries.NOISE_SETTINGS));
					((ExpandiumModBiomes.ExpandiumModNoiseGeneratorSettings) (Object) noise_generator.settings.value()).setExpandiumDimensionTypeReference(dimension_type);
				}
			}
		}
	}

	/**
	 * Wraps the overworld rules in ExpandiumSurface, skipping rules that are already wrapped so
	 * that repeated calls do not nest them; rules for other dimension types are returned
	 * unchanged.
	 */
	public static SurfaceRules.RuleSource adaptSurfaceRule(SurfaceRules.RuleSource rules, Holder<DimensionType> dimension_type) {
		if (dimension_type.is(BuiltinDimensionTypes.OVERWORLD)) {
			return rules instanceof ExpandiumSurface ? rules : new ExpandiumSurface(rules);
		}
		return rules;
	}

	/**
	 * Places the mod's per-biome rules before the original rules; a surface sequence uses the
	 * first rule that yields a block, so for these biomes the mod's rules take priority over the
	 * original ones.
	 */
	public static SurfaceRules.RuleSource injectOverworldSurfaceRules(SurfaceRules.RuleSource original) {
		List<SurfaceRules.RuleSource> all_biome_surface_rules = new ArrayList<>();
		// Sixteen grass-and-dirt biomes share one rule shape; only willow_grove and
		// cypress_wetlands put mud under water, and the rest use dirt.
		for (String biome_name : List.of("walnut_forest", "cedar_forest", "willow_grove", "blue_mahoe_rainforest",
				"osage_orange_woodland", "cypress_wetlands", "koa_forest", "purpleheart_rainforest",
				"beech_forest", "olive_woodland", "eucalyptus_woodland", "hickory_forest", "yew_forest", "ash_forest",
				"chestnut_forest", "sycamore_grove")) {
			all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", biome_name)),
					Blocks.GRASS_BLOCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(),
					(biome_name.equals("willow_grove") || biome_name.equals("cypress_wetlands") ? Blocks.MUD : Blocks.DIRT).defaultBlockState()));
		}
		all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "driftwood_beach")),
				Blocks.SAND.defaultBlockState(), Blocks.SAND.defaultBlockState(), Blocks.SAND.defaultBlockState()));
		all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "white_oak_forest")),
				Blocks.GRASS_BLOCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState()));
		all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "palm_tree_desert")),
				Blocks.SAND.defaultBlockState(), Blocks.SAND.defaultBlockState(), Blocks.SAND.defaultBlockState()));
		all_biome_surface_rules.add(blackDesertSurfaceRule());
		all_biome_surface_rules.add(volcanicSurfaceRule("volcanic_highlands", false));
		all_biome_surface_rules.add(volcanicSurfaceRule("volcanic_barrens", false));
		all_biome_surface_rules.add(volcanicSurfaceRule("volcanic_coast", true));
		all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "mahogany_forest")),
				Blocks.GRASS_BLOCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.MUD.defaultBlockState()));
		all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "redwood_forest")),
				Blocks.GRASS_BLOCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState()));

		all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "baobab_savannah")),
				Blocks.GRASS_BLOCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState()));
		all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "maple_forest")),
				Blocks.GRASS_BLOCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState()));
		all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "ebony_forest")),
				Blocks.GRASS_BLOCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState()));
		all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "lavender_plains")),
				Blocks.GRASS_BLOCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState()));
		all_biome_surface_rules.add(preliminarySurfaceRule(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "pine_forest")),
				Blocks.GRASS_BLOCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState()));
		// A sequence is flattened into the new list rather than nested; any other rule is appended
		// as the final fallback.
		if (original instanceof SurfaceRules.SequenceRuleSource sequence) {
			all_biome_surface_rules.addAll(sequence.sequence());
			return SurfaceRules.sequence(all_biome_surface_rules.toArray(SurfaceRules.RuleSource[]::new));
		}
		all_biome_surface_rules.add(original);
		return SurfaceRules.sequence(all_biome_surface_rules.toArray(SurfaceRules.RuleSource[]::new));
	}

	/**
	 * Builds the rule for one volcanic biome; volcanic_highlands ignores the coast flag and uses
	 * basalt throughout its surface layer.
	 */
	private static SurfaceRules.RuleSource volcanicSurfaceRule(String biome, boolean coast) {
		if (biome.equals("volcanic_highlands")) {
			return SurfaceRules.ifTrue(SurfaceRules.isBiome(current_biomes, ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", biome))),
					SurfaceRules.ifTrue(SurfaceRules.stoneDepthCheck(0, true, 0, CaveSurface.FLOOR),
							SurfaceRules.state(Blocks.BASALT.defaultBlockState())));
		}

		// Stone mix chosen in order: tuff where the edge noise passes 0.25, then gravel where the
		// gravel noise passes 0.45, then deepslate where the sand noise passes 0.25, otherwise
		// basalt.
		SurfaceRules.RuleSource rocks = SurfaceRules.sequence(
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(desertNoise("edge"), 0.25D), SurfaceRules.state(Blocks.TUFF.defaultBlockState())),
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(desertNoise("gravel"), 0.45D), SurfaceRules.state(Blocks.GRAVEL.defaultBlockState())),
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(desertNoise("sand"), 0.25D), SurfaceRules.state(Blocks.DEEPSLATE.defaultBlockState())),
				SurfaceRules.state(Blocks.BASALT.defaultBlockState()));

		// Coast: steep ground gets the stone mix, then gravel, then stone by rock noise, with
		// black sand (or plain sand when that config option is off) as the fallback; inland: sand
		// only where the sand noise falls between -0.50 and -0.15, with stone everywhere else.
		SurfaceRules.RuleSource top = coast
				? SurfaceRules.sequence(
				SurfaceRules.ifTrue(SurfaceRules.steep(), rocks),
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(desertNoise("gravel"), 0.35D), SurfaceRules.state(Blocks.GRAVEL.defaultBlockState())),
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(desertNoise("rock"), 0.35D), rocks),
				SurfaceRules.state((ExpandiumConfig.enabled("materials.stone.black_sand") ? ExpandiumModBlocks.BLACK_SAND : Blocks.SAND).defaultBlockState()))
				: SurfaceRules.sequence(
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(desertNoise("sand"), -0.50D, -0.15D), SurfaceRules.state((ExpandiumConfig.enabled("materials.stone.black_sand") ? ExpandiumModBlocks.BLACK_SAND : Blocks.SAND).defaultBlockState())),
				rocks);

		// volcanic_barrens puts ash in front of the other options, but only on the topmost floor
		// block of non-steep ground where the gravel noise lies between -0.80 and -0.45.
		if (biome.equals("volcanic_barrens")) {
			top = SurfaceRules.sequence(
					SurfaceRules.ifTrue(SurfaceRules.stoneDepthCheck(0, false, 0, CaveSurface.FLOOR),
							SurfaceRules.ifTrue(SurfaceRules.not(SurfaceRules.steep()),
									SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(desertNoise("gravel"), -0.80D, -0.45D),
											SurfaceRules.state(ExpandiumModBlocks.ASH.defaultBlockState())))),
					top);
		}

		// Outside the named biome, or below the surface depth, the rule yields nothing and later
		// rules apply.
		return SurfaceRules.ifTrue(SurfaceRules.isBiome(current_biomes, ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", biome))),
				SurfaceRules.ifTrue(SurfaceRules.stoneDepthCheck(0, true, 0, CaveSurface.FLOOR), top));
	}

	/**
	 * Black desert top layer mixes stone, gravel, white sand and black sand, using four noise
	 * fields whose checks run in a fixed order.
	 */
	private static SurfaceRules.RuleSource blackDesertSurfaceRule() {
		var sand = desertNoise("sand");
		var edge = desertNoise("edge");
		var gravel = desertNoise("gravel");
		var rock = desertNoise("rock");
		var rocks = SurfaceRules.sequence(
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(edge, 0.25D), SurfaceRules.state(Blocks.BASALT.defaultBlockState())),
				SurfaceRules.state(Blocks.DEEPSLATE.defaultBlockState()));
		// Order matters: steep slopes take stone at a lower rock threshold (0.15) than flat ground
		// (0.50); sand noise of 0.55 or more gives white sand; the band from 0.15 to 0.55 gives
		// white sand only where the edge noise passes 0.05.
		var mix = SurfaceRules.sequence(
				SurfaceRules.ifTrue(SurfaceRules.steep(), SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(rock, 0.15D), rocks)),
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(rock, 0.50D), rocks),
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(gravel, 0.75D), SurfaceRules.state(Blocks.GRAVEL.defaultBlockState())),
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(sand, 0.10D, 0.55D), SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(gravel, 0.25D), SurfaceRules.state(Blocks.GRAVEL.defaultBlockState()))),
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(sand, 0.55D), SurfaceRules.state(Blocks.SAND.defaultBlockState())),
				SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(sand, 0.15D, 0.55D), SurfaceRules.ifTrue(SurfaceRules.noiseCondition2d(edge, 0.05D), SurfaceRules.state(Blocks.SAND.defaultBlockState()))),
				SurfaceRules.state((ExpandiumConfig.enabled("materials.stone.black_sand") ? ExpandiumModBlocks.BLACK_SAND : Blocks.SAND).defaultBlockState()));
		// Applies only above the preliminary surface and within the surface depth of the floor.
		return SurfaceRules.ifTrue(SurfaceRules.isBiome(current_biomes, ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("expandium", "black_desert"))),
				SurfaceRules.ifTrue(SurfaceRules.abovePreliminarySurface(),
						SurfaceRules.ifTrue(SurfaceRules.stoneDepthCheck(0, true, 0, CaveSurface.FLOOR), mix)));
	}

	/**
	 * Builds the noise key expandium:black_desert_<suffix>; the volcanic rules use the same keys,
	 * so both sample the same noise fields.
	 */
	private static ResourceKey<NormalNoise.NoiseParameters> desertNoise(String suffix) {
		return ResourceKey.create(Registries.NOISE, Identifier.fromNamespaceAndPath("expandium", "black_desert_" + suffix));
	}

	/**
	 * On the topmost floor block, the ground block is used where the water check passes and the
	 * underwater block elsewhere; deeper blocks within the surface depth get the underground
	 * block, for example grass over dirt with mud below water.
	 */
	private static SurfaceRules.RuleSource preliminarySurfaceRule(ResourceKey<Biome> biome, BlockState ground_block,
															   BlockState underground_block, BlockState underwater_block) {
		return SurfaceRules.ifTrue(SurfaceRules.isBiome(current_biomes, biome),
				SurfaceRules.ifTrue(SurfaceRules.abovePreliminarySurface(),
						SurfaceRules.sequence(SurfaceRules.ifTrue(SurfaceRules.stoneDepthCheck(0, false, 0, CaveSurface.FLOOR),
										SurfaceRules.sequence(SurfaceRules.ifTrue(SurfaceRules.waterBlockCheck(-1, 0),
												SurfaceRules.state(ground_block)), SurfaceRules.state(underwater_block))),
								SurfaceRules.ifTrue(SurfaceRules.stoneDepthCheck(0, true, 0, CaveSurface.FLOOR),
										SurfaceRules.state(underground_block)))));
	}

	/**
	 * Implemented by the noise settings object, which load casts to this type to hand over the
	 * overworld dimension type.
	 */
	public interface ExpandiumModNoiseGeneratorSettings {
		void setExpandiumDimensionTypeReference(Holder<DimensionType> dimension_type);
	}
}
