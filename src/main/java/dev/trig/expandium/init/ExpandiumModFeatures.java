/*
 * Registers the mod's world-generation features under the expandium namespace. For the palm trees,
 * ores, stone blobs and flowers, it also attaches a placed feature with the same path to the
 * biomes picked by a predicate, at a fixed generation step. load() is the single entry point and
 * sends each entry through one of two private register overloads. The four-argument overload calls
 * the two-argument one, then asks Fabric's BiomeModifications to add the placed feature. The other
 * trees, the volcanic grass and the structure feature only enter the feature registry here, and
 * load() should run once while the built-in registries still accept entries.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.block.BismuthOreBlock;
import dev.trig.expandium.block.BluePearlGraniteBlock;
import dev.trig.expandium.block.BluebellBlock;
import dev.trig.expandium.block.ClassicCoalOreBlock;
import dev.trig.expandium.block.ClassicDandelionBlock;
import dev.trig.expandium.block.ClassicDiamondOreBlock;
import dev.trig.expandium.block.ClassicIronOreBlock;
import dev.trig.expandium.block.ClassicRoseBlock;
import dev.trig.expandium.block.DeepslateBismuthOreBlock;
import dev.trig.expandium.block.DeepslateRubyOreBlock;
import dev.trig.expandium.block.DeepslateSapphireOreBlock;
import dev.trig.expandium.block.DeepslateSilverOreBlock;
import dev.trig.expandium.block.DeepslateTinOreBlock;
import dev.trig.expandium.block.DeepslateTungstenOreBlock;
import dev.trig.expandium.block.EndiumOreBlock;
import dev.trig.expandium.block.HeataniumOreBlock;
import dev.trig.expandium.block.LavenderBlock;
import dev.trig.expandium.block.LimestoneBlock;
import dev.trig.expandium.block.MarbleBlock;
import dev.trig.expandium.block.MarigoldBlock;
import dev.trig.expandium.block.MudCoalOreBlock;
import dev.trig.expandium.block.MudDiamondOreBlock;
import dev.trig.expandium.block.MudEmeraldOreBlock;
import dev.trig.expandium.block.MudGoldOreBlock;
import dev.trig.expandium.block.RubyOreBlock;
import dev.trig.expandium.block.SaltBlockBlock;
import dev.trig.expandium.block.SapphireOreBlock;
import dev.trig.expandium.block.SilverOreBlock;
import dev.trig.expandium.block.TinOreBlock;
import dev.trig.expandium.block.TungstenOreBlock;
import dev.trig.expandium.world.features.BaobabTreeFeature;
import dev.trig.expandium.world.features.ClassicTreeFeature;
import dev.trig.expandium.world.features.EbonyTree2Feature;
import dev.trig.expandium.world.features.EbonyTreeFeature;
import dev.trig.expandium.world.features.JacarandaTree2Feature;
import dev.trig.expandium.world.features.JacarandaTreeFeature;
import dev.trig.expandium.world.features.MahoganyTreeFeature;
import dev.trig.expandium.world.features.MapleTree2Feature;
import dev.trig.expandium.world.features.MapleTreeFeature;
import dev.trig.expandium.world.features.PalmTree1Feature;
import dev.trig.expandium.world.features.PalmTree2Feature;
import dev.trig.expandium.world.features.PalmTree3Feature;
import dev.trig.expandium.world.features.PalmTree4Feature;
import dev.trig.expandium.world.features.PineTreeFeature;
import dev.trig.expandium.world.features.RandomPatchConfiguration;
import dev.trig.expandium.world.features.RandomPatchFeature;
import dev.trig.expandium.world.features.RedwoodTreeFeature;
import dev.trig.expandium.world.features.StructureFeature;
import dev.trig.expandium.world.features.WhiteOakTree2Feature;
import dev.trig.expandium.world.features.WhiteOakTreeFeature;
import dev.trig.expandium.world.features.configurations.StructureFeatureConfiguration;
import dev.trig.expandium.world.volcano.VolcanicBush;
import dev.trig.expandium.world.volcano.VolcanicGrassFeature;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class ExpandiumModFeatures {
	public static void load() {
		VolcanicBush.register();

		// Registered without a biome predicate, so nothing in this class places it; it is
		// reachable only through its id expandium:volcanic_grass.
		register("volcanic_grass", new VolcanicGrassFeature());

		// Palm trees take their biome predicate from the feature class itself and generate in
		// SURFACE_STRUCTURES, an earlier step than the ores and flowers below, which read their
		// predicates from the matching block classes.
		register("palm_tree_1_feature", new PalmTree1Feature(), PalmTree1Feature.GENERATE_BIOMES,
				GenerationStep.Decoration.SURFACE_STRUCTURES);

		register("palm_tree_2_feature", new PalmTree2Feature(), PalmTree2Feature.GENERATE_BIOMES,
				GenerationStep.Decoration.SURFACE_STRUCTURES);

		register("palm_tree_3_feature", new PalmTree3Feature(), PalmTree3Feature.GENERATE_BIOMES,
				GenerationStep.Decoration.SURFACE_STRUCTURES);

		register("palm_tree_4_feature", new PalmTree4Feature(), PalmTree4Feature.GENERATE_BIOMES,
				GenerationStep.Decoration.SURFACE_STRUCTURES);

		// These tree features get no biome modification from this class, so whether and where they
		// generate depends on whatever refers to their ids, such as expandium:white_oak_tree.
		register("white_oak_tree", new WhiteOakTreeFeature());
		register("white_oak_tree_2", new WhiteOakTree2Feature());
		register("classic_tree", new ClassicTreeFeature());
		register("mahogany_tree", new MahoganyTreeFeature());
		register("jacaranda_tree", new JacarandaTreeFeature());
		register("jacaranda_tree_2", new JacarandaTree2Feature());
		register("maple_tree", new MapleTreeFeature());
		register("maple_tree_2", new MapleTree2Feature());
		register("redwood_tree", new RedwoodTreeFeature());
		register("ebony_tree", new EbonyTreeFeature());
		register("ebony_tree_2", new EbonyTree2Feature());
		register("baobab_tree", new BaobabTreeFeature());
		register("pine_tree", new PineTreeFeature());



		// Every ore entry builds its own OreFeature over the vanilla OreConfiguration codec,
		// because a registry keeps one key per value and registering a shared instance under a
		// second name would fail. The target block and vein size are not set here; OreFeature
		// reads them from the OreConfiguration it is given when placed.
		register("tin_ore", new OreFeature(OreConfiguration.CODEC), TinOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("tungsten_ore", new OreFeature(OreConfiguration.CODEC), TungstenOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("endium_ore", new OreFeature(OreConfiguration.CODEC), EndiumOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("infernite_ore", new OreFeature(OreConfiguration.CODEC), HeataniumOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("classic_iron_ore", new OreFeature(OreConfiguration.CODEC), ClassicIronOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("classic_coal_ore", new OreFeature(OreConfiguration.CODEC), ClassicCoalOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("classic_diamond_ore", new OreFeature(OreConfiguration.CODEC), ClassicDiamondOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("deepslate_tin_ore", new OreFeature(OreConfiguration.CODEC), DeepslateTinOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("deepslate_tungsten_ore", new OreFeature(OreConfiguration.CODEC), DeepslateTungstenOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("ruby_ore", new OreFeature(OreConfiguration.CODEC), RubyOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);
		register("sapphire_ore", new OreFeature(OreConfiguration.CODEC), SapphireOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("deepslate_ruby_ore", new OreFeature(OreConfiguration.CODEC), DeepslateRubyOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);
		register("deepslate_sapphire_ore", new OreFeature(OreConfiguration.CODEC), DeepslateSapphireOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);


		register("mud_gold_ore", new OreFeature(OreConfiguration.CODEC), MudGoldOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);
		register("mud_coal_ore", new OreFeature(OreConfiguration.CODEC), MudCoalOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);
		register("mud_diamond_ore", new OreFeature(OreConfiguration.CODEC), MudDiamondOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);
		register("mud_emerald_ore", new OreFeature(OreConfiguration.CODEC), MudEmeraldOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		// Salt, limestone, marble and blue pearl granite are stone blocks, but they reuse
		// OreFeature in the UNDERGROUND_ORES step, so they are placed as ore-style blobs like the
		// ores around them.
		register("salt_block", new OreFeature(OreConfiguration.CODEC), SaltBlockBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("limestone", new OreFeature(OreConfiguration.CODEC), LimestoneBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("marble", new OreFeature(OreConfiguration.CODEC), MarbleBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);

		register("silver_ore", new OreFeature(OreConfiguration.CODEC), SilverOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);
		register("deepslate_silver_ore", new OreFeature(OreConfiguration.CODEC), DeepslateSilverOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);


		register("blue_pearl_granite", new OreFeature(OreConfiguration.CODEC), BluePearlGraniteBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);


		register("bismuth_ore", new OreFeature(OreConfiguration.CODEC), BismuthOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);
		register("deepslate_bismuth_ore", new OreFeature(OreConfiguration.CODEC), DeepslateBismuthOreBlock.GENERATE_BIOMES,
				GenerationStep.Decoration.UNDERGROUND_ORES);



		// Flowers use the mod's own RandomPatchFeature with its own configuration codec, and run
		// in VEGETAL_DECORATION, so they are placed after terrain, ores and surface structures.
		register("classic_dandelion", new RandomPatchFeature(RandomPatchConfiguration.CODEC),
				ClassicDandelionBlock.GENERATE_BIOMES, GenerationStep.Decoration.VEGETAL_DECORATION);

		register("classic_rose", new RandomPatchFeature(RandomPatchConfiguration.CODEC),
				ClassicRoseBlock.GENERATE_BIOMES, GenerationStep.Decoration.VEGETAL_DECORATION);

		register("marigold", new RandomPatchFeature(RandomPatchConfiguration.CODEC),
				MarigoldBlock.GENERATE_BIOMES, GenerationStep.Decoration.VEGETAL_DECORATION);

		register("lavender", new RandomPatchFeature(RandomPatchConfiguration.CODEC),
				LavenderBlock.GENERATE_BIOMES, GenerationStep.Decoration.VEGETAL_DECORATION);

		register("bluebell", new RandomPatchFeature(RandomPatchConfiguration.CODEC),
				BluebellBlock.GENERATE_BIOMES, GenerationStep.Decoration.VEGETAL_DECORATION);



		// Built on its own configuration codec and, like the trees above, given no biome
		// modification here.
		register("structure_feature", new StructureFeature(StructureFeatureConfiguration.CODEC));
	}


	/**
	 * Registers the feature, then has Fabric add the placed feature expandium:<registryname> at
	 * the given step to each biome for which the predicate returns true. The key points into the
	 * placed-feature registry, not at the Feature object, so the same path must resolve there as a
	 * placed feature for anything to generate. For example, register("marble", ...) makes both the
	 * feature id and the placed-feature key expandium:marble.
	 */
	private static void register(String registryname, Feature feature, Predicate<BiomeSelectionContext> biomes,
			GenerationStep.Decoration stage) {
		register(registryname, feature);
		BiomeModifications.addFeature(biomes, stage,
				ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath("expandium", registryname)));
	}

	/**
	 * Adds the feature to the built-in FEATURE registry under the expandium namespace; the object
	 * Registry.register returns is dropped because no field keeps it.
	 */
	private static void register(String registryname, Feature feature) {
		Registry.register(BuiltInRegistries.FEATURE, Identifier.fromNamespaceAndPath("expandium", registryname), feature);
	}

}
