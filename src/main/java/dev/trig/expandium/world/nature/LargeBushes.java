/*
 * Adds a vegetation-stage feature that scatters low log-and-leaf bushes across overworld biomes
 * and listed expandium biomes. load registers the feature and attaches its placed feature to those
 * biomes. place makes a 1 in 5 roll, tries up to six anchor columns, and after the first bush it
 * places it may add companion bushes nearby. placeBush picks its wood through palette, checks the
 * ground, plans every block in an ordered map, sets leaf distances, and writes the blocks only if
 * every planned position can be replaced.
 */
package dev.trig.expandium.world.nature;

import dev.trig.expandium.config.ExpandiumConfig;
import dev.trig.expandium.config.FeaturePolicy;
import dev.trig.expandium.world.RegionalBiomeSource;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class LargeBushes extends Feature<NoneFeatureConfiguration> {
    public LargeBushes() { super(NoneFeatureConfiguration.CODEC); }
    public static void load() {
        Registry.register(BuiltInRegistries.FEATURE, GroundBits.id("large_bushes"), new LargeBushes());
        Predicate<BiomeSelectionContext> overworld = BiomeSelectors.foundInOverworld();
        // Because && binds tighter than ||, a biome matches if it is in the overworld, or if it is
        // in the expandium namespace and its path is in RegionalBiomeSource.NAMES.
        BiomeModifications.addFeature(c -> overworld.test(c) || c.getBiomeKey().identifier().getNamespace().equals("expandium")
                        && RegionalBiomeSource.NAMES.contains(c.getBiomeKey().identifier().getPath()),
                GenerationStep.Decoration.VEGETAL_DECORATION, ResourceKey.create(Registries.PLACED_FEATURE, GroundBits.id("large_bushes")));
    }

    /**
     * Returns {log, leaves}, or null to mean that no bush grows here; a biome with no key is
     * treated as plains.
     */
    private static Block[] palette(Holder<Biome> biome) {
        Identifier key = biome.unwrapKey().map(k -> k.identifier()).orElse(Identifier.withDefaultNamespace("plains"));
        String name = key.getPath();
        if (key.getNamespace().equals("expandium")) {
            // Only the first matching suffix counts, because the loop returns. For example, the
            // path cedar_woodland gives the wood name cedar, which leads to the lookups cedar_log
            // and cedar_leaves.
            for (String suffix : List.of("_rainforest", "_woodland", "_wetlands", "_savannah", "_forest", "_grove")) {
                if (name.endsWith(suffix)) {
                    String wood = name.substring(0, name.length() - suffix.length());
                    Identifier id = GroundBits.id(wood + "_log");
                    Optional<Block> log = BuiltInRegistries.BLOCK.getOptional(id);
                    Optional<Block> leaves = BuiltInRegistries.BLOCK.getOptional(GroundBits.id(wood + "_leaves"));
                    // Null if either block is not registered or if FeaturePolicy.material rejects
                    // the log id.
                    return log.isPresent() && leaves.isPresent() && FeaturePolicy.material(id) ? new Block[] {log.get(), leaves.get()} : null;
                }
            }
            // An expandium biome without one of the listed suffixes gets no bushes.
            return null;
        }
        // The order of checks sets priority: the taiga tag beats a birch name, which beats the
        // savanna tag, which beats the oak case.
        if (biome.is(BiomeTags.IS_TAIGA)) return new Block[] {Blocks.SPRUCE_LOG, Blocks.SPRUCE_LEAVES};
        if (name.contains("birch")) return new Block[] {Blocks.BIRCH_LOG, Blocks.BIRCH_LEAVES};
        if (biome.is(BiomeTags.IS_SAVANNA)) return new Block[] {Blocks.ACACIA_LOG, Blocks.ACACIA_LEAVES};
        if (biome.is(BiomeTags.IS_FOREST) || name.equals("plains") || name.equals("sunflower_plains") || name.equals("swamp")) return new Block[] {Blocks.OAK_LOG, Blocks.OAK_LEAVES};
        return null;
    }

    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel world = context.level();
        var random = context.random();
        // Fails at once unless the config flag is on, the level is the overworld, and the 1 in 5
        // roll hits.
        if (!ExpandiumConfig.enabled("biomes.large_bushes") || !world.getLevel().dimension().equals(Level.OVERWORLD) || random.nextInt(5) != 0) return false;
        // Anchors fall within a 12 by 12 window, from origin+2 to origin+13 on each axis.
        int baseX = context.origin().getX() + 2, baseZ = context.origin().getZ() + 2;
        for (int anchor = 0; anchor < 6; anchor++) {
            int x = baseX + random.nextInt(12), z = baseZ + random.nextInt(12);
            // A failed anchor just moves on to the next try, and the first success ends the method
            // through the return below.
            if (!placeBush(context, x, z)) continue;
            if (random.nextInt(3) == 0) {
                // The target counts the anchor bush itself, so one or two companions are sought
                // within ten tries.
                int target = 2 + random.nextInt(2), placed = 1;
                for (int i = 0; i < 10 && placed < target; i++) {
                    // Offsets run from -6 to 6, and the squared-distance test keeps a ring 4 to 7
                    // blocks out. For example, (3,3) gives 18 and is accepted, while (2,2) gives 8
                    // and is rejected.
                    int dx = random.nextInt(13) - 6, dz = random.nextInt(13) - 6, distance = dx * dx + dz * dz;
                    if (distance >= 16 && distance <= 49) {
                        int nx = x + dx, nz = z + dz;
                        // Companions must stay inside the same window as the anchors.
                        if (nx >= baseX && nx <= baseX + 11 && nz >= baseZ && nz <= baseZ + 11 && placeBush(context, nx, nz)) placed++;
                    }
                }
            }
            return true;
        }
        return false;
    }

    private boolean placeBush(FeaturePlaceContext<NoneFeatureConfiguration> context, int x, int z) {
        WorldGenLevel world = context.level();
        var random = context.random();
        // The base is the first position above the surface height that ignores leaves.
        BlockPos base = new BlockPos(x, world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
        Block[] wood = palette(world.getBiome(base));
        if (wood == null || !GroundBits.soil(world.getBlockState(base.below()))) return false;
        // Each column of the 5 by 5 footprint must be within one block of the base height and have
        // no fluid at base level.
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            if (Math.abs(world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x + dx, z + dz) - base.getY()) > 1
                    || !world.getFluidState(base.offset(dx, 0, dz)).isEmpty()) return false;
        }
        // The trunk is a single log. In one case out of four the lowest canopy layer is widened
        // along one randomly chosen axis.
        int height = 1; boolean broad = random.nextInt(4) == 0, alongX = random.nextBoolean();
        var planned = new LinkedHashMap<BlockPos, BlockState>();
        for (int y = 0; y < height; y++) planned.put(base.above(y), wood[0].defaultBlockState());
        // Each skew lies within ±0.175 and shifts the centre of the ellipse.
        double skewX = (random.nextDouble() - 0.5) * 0.35, skewZ = (random.nextDouble() - 0.5) * 0.35;
        for (int y = 0; y <= height + 1; y++) for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            // The layer radii are 1.65, or 2.15 when widened, then 1.35, then 0.55. At the top
            // layer even dx=1 gives at least (1-0.175)/0.55 ≈ 1.5 > 1, so only the centre column
            // is filled.
            double rx = y == height + 1 ? 0.55 : y == height ? 1.35 : broad && alongX ? 2.15 : 1.65;
            double rz = y == height + 1 ? 0.55 : y == height ? 1.35 : broad && !alongX ? 2.15 : 1.65;
            double nx = (dx - skewX) / rx, nz = (dz - skewZ) / rz;
            if (nx * nx + nz * nz > 1) continue;
            BlockPos p = base.offset(dx, y, dz);
            // Planned logs are never overwritten by leaves.
            if (!planned.containsKey(p)) planned.put(p, wood[1].defaultBlockState());
        }
        // Puts leaves beside and above each trunk log where the canopy left gaps.
        for (int y = 0; y < height; y++) for (var d : Direction.values()) {
            if (d == Direction.DOWN) continue;
            BlockPos p = base.above(y).relative(d);
            planned.putIfAbsent(p, wood[1].defaultBlockState());
        }
        var logs = planned.entrySet().stream().filter(e -> e.getValue().is(wood[0])).map(Map.Entry::getKey).toList();
        // Leaves get their distance to the nearest planned log so they don't decay
        planned.replaceAll((p, s) -> s.is(wood[1]) ? s.setValue(LeavesBlock.DISTANCE, Math.clamp(logs.stream().mapToInt(l -> l.distManhattan(p)).min().orElse(1), 1, 6)).setValue(LeavesBlock.PERSISTENT, false) : s);
        // The check covers all positions at once, so a bush is either placed whole or not at all.
        for (BlockPos p : planned.keySet())
            if (!GroundBits.replaceableDecoration(world.getBlockState(p)) || !world.getFluidState(p).isEmpty()) return false;
        // Flag 2 sends each change to clients without neighbour block updates.
        for (var e : planned.entrySet()) world.setBlock(e.getKey(), e.getValue(), 2);
        return true;
    }
}
