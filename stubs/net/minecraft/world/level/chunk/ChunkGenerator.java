// Stand-in for Minecraft's ChunkGenerator: plain host state for the mod, not the game's code.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.FeatureSorter;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.StructureSet;

/** Chunk generator contract: the host's ServerLevel calls fillFromNoise(...).join() then applyBiomeDecoration. */
public abstract class ChunkGenerator {
    public BiomeSource biomeSource;
    public Supplier<List<FeatureSorter.StepFeatureData>> featuresPerStep; // set by the mod, read by nothing on the host
    public final Function<Holder<Biome>, BiomeGenerationSettings> generationSettingsGetter;

    protected ChunkGenerator(BiomeSource biomeSource) {
        this(biomeSource, biome -> biome.value().getGenerationSettings());
    }

    protected ChunkGenerator(BiomeSource biomeSource, Function<Holder<Biome>, BiomeGenerationSettings> generationSettingsGetter) {
        this.biomeSource = biomeSource;
        this.generationSettingsGetter = generationSettingsGetter;
    }

    /** Generators are never serialised on this host. */
    protected MapCodec<? extends ChunkGenerator> codec() {
        throw new UnsupportedOperationException("Not serialisable on the stand-in host");
    }

    public BiomeSource getBiomeSource() {
        return this.biomeSource;
    }

    /**
     * Ignores structureSets and passes an empty stream, so the state holds no structure
     * placements; vanilla's createState builds it from the structure sets it is given.
     */
    public ChunkGeneratorStructureState createState(HolderLookup<StructureSet> structureSets, RandomState randomState, long seed) {
        return ChunkGeneratorStructureState.createForFlat(randomState, seed, this.biomeSource, Stream.empty());
    }

    public abstract CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState,
        StructureManager structureManager, ChunkAccess chunk);

    /** Plain: vanilla would run the biomes' placed features here; the host runs none. */
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
    }

    /**
     * Empty here, as are buildSurface, spawnOriginalMobs and addDebugScreenInfo, whereas vanilla
     * declares these abstract so that each generator supplies them.
     */
    public void applyCarvers(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager,
        StructureManager structureManager, ChunkAccess chunk) {
    }

    public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
    }

    public void spawnOriginalMobs(WorldGenRegion region) {
    }

    /**
     * The fixed 384, 63 and -64 hold for any subclass that does not override them, whereas vanilla
     * declares getGenDepth, getSeaLevel and getMinY abstract.
     */
    public int getGenDepth() {
        return 384;
    }

    public int getSeaLevel() {
        return 63;
    }

    public int getMinY() {
        return -64;
    }

    public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);

    public abstract NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState);

    public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos) {
    }
}
