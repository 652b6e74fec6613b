/*
 * Registers seventeen wood families and, for every family but driftwood, a leaves block with a
 * fixed particle tint and a sapling, both made flammable. It then registers three world feature
 * types and attaches four placed features to named biomes. It also adds each family's log, wood,
 * leaves and sapling items to the natural blocks tab. FAMILIES is filled first and read later by
 * the tab listener, so load has to run before that tab is built.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.world.features.DriftwoodFeature;
import dev.trig.expandium.world.features.DriftwoodShoreFeature;
import dev.trig.expandium.world.features.WillowTreeFeature;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.UntintedParticleLeavesBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.levelgen.GenerationStep;

public final class ExtraWoodSets {
    /**
     * Insertion order follows the name list, and the tab listener walks this map, so tab entries
     * appear family by family in that order.
     */
    public static final Map<String, WoodFamily> FAMILIES = new LinkedHashMap<>();
    public static Identifier id(String path) { return Identifier.fromNamespaceAndPath("expandium", path); }
    public static void load() {
        for (String n : List.of("willow","walnut","cedar","driftwood","blue_mahoe","osage_orange","cypress","koa","purpleheart","beech","olive","eucalyptus","hickory","yew","ash","chestnut","sycamore")) {
            WoodFamily f = new WoodFamily(n); FAMILIES.put(n, f);
            // Driftwood still gets a WoodFamily in the map, so its items pass through the tab
            // filter, but it has no leaves, sapling, tint or flammability entries.
            if (n.equals("driftwood")) { continue; }
            // ARGB tint of the falling leaf particles
            int tint = switch (n) { case "willow" -> 0xFF718D42; case "walnut" -> 0xFF446B36; case "blue_mahoe" -> 0xFF497D68; case "osage_orange" -> 0xFF719647; case "cypress" -> 0xFF537F6D; case "koa" -> 0xFF4F884F; case "purpleheart" -> 0xFF4B804C; case "beech" -> 0xFF74954C; case "olive" -> 0xFF75846B; case "eucalyptus" -> 0xFF6B9383; case "hickory" -> 0xFF789856; case "yew" -> 0xFF456C4C; case "ash" -> 0xFF769658; case "chestnut" -> 0xFF69854D; case "sycamore" -> 0xFF74955D; default -> 0xFF436849; };
            // The tint comes from the switch above; a name missing from it, such as cedar, falls
            // to the default 0xFF436849.
            Block leaves = f.basic(n + "_leaves", Blocks.OAK_LEAVES, p -> new UntintedParticleLeavesBlock(0.01f, ColorParticleOption.create(ParticleTypes.TINTED_LEAVES, tint), p));
            // Only the middle slot, the single-tree feature, is filled, so a koa sapling grows the
            // configured feature expandium:koa_tree and has no mega-tree or flower variant; that
            // feature must exist in the configured feature registry.
            TreeGrower grower = new TreeGrower(n, Optional.empty(), Optional.of(ResourceKey.create(Registries.CONFIGURED_FEATURE, id(n + "_tree"))), Optional.empty());
            f.basic(n + "_sapling", Blocks.OAK_SAPLING, p -> new SaplingBlock(grower, p){});
            FlammableBlockRegistry.getDefaultInstance().add(leaves, 30, 60);
            // The sapling is fetched back from f.BLOCKS by name because the block returned by
            // basic was not kept.
            FlammableBlockRegistry.getDefaultInstance().add(f.BLOCKS.get(n+"_sapling"), 60, 100);
        }
        Registry.register(BuiltInRegistries.FEATURE, id("willow_tree"), new WillowTreeFeature());
        Registry.register(BuiltInRegistries.FEATURE, id("fallen_driftwood"), new DriftwoodFeature());
        Registry.register(BuiltInRegistries.FEATURE, id("driftwood_shore"), new DriftwoodShoreFeature());
        add("willow_trees", Set.of("minecraft:swamp","minecraft:river"));
        add("walnut_trees", Set.of("minecraft:forest","minecraft:flower_forest","minecraft:birch_forest"));
        add("cedar_trees", Set.of("minecraft:taiga","minecraft:old_growth_spruce_taiga","minecraft:windswept_forest"));
        add("beach_driftwood", Set.of("minecraft:beach","minecraft:snowy_beach","minecraft:stony_shore"));
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("natural_blocks"))).register(output -> FAMILIES.forEach((ignored, fam) -> fam.ITEMS.forEach((name, item) -> { if (name.endsWith("_log") || name.endsWith("_wood") || name.endsWith("_leaves") || name.endsWith("_sapling")) output.accept(item); })));
    }
    /**
     * Matches a biome when its key's full id string, such as minecraft:swamp, is in the set, then
     * adds placed feature expandium:<n> at the vegetal decoration step; only the key is built
     * here, and the placed feature itself is resolved by name.
     */
    private static void add(String n, Set<String> b) { BiomeModifications.addFeature(c -> b.contains(c.getBiomeKey().identifier().toString()), GenerationStep.Decoration.VEGETAL_DECORATION, ResourceKey.create(Registries.PLACED_FEATURE,id(n))); }
}
