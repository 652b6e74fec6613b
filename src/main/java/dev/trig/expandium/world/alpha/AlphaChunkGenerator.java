/*
 * Connects the byte-array terrain to Minecraft's chunk pipeline as the chunk generator registered
 * under expandium:alpha. createState builds an AlphaTerrain for the world seed. fillFromNoise and
 * getBaseColumn turn its chunk arrays into block states through palette, and applyBiomeDecoration
 * passes each chunk and the same terrain to AlphaDecoration. Vanilla carvers, surface rules, mob
 * spawning, biome features and structures are all switched off, and the world spans heights
 * 0..127.
 */
package dev.trig.expandium.world.alpha;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.trig.expandium.init.ExpandiumModBlocks;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public final class AlphaChunkGenerator extends ChunkGenerator {
    /**
     * Only the biome source is serialized; the seed reaches the generator through createState
     * instead.
     */
    public static final MapCodec<AlphaChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
        .group(BiomeSource.CODEC.fieldOf("biome_source").forGetter(ChunkGenerator::getBiomeSource))
        .apply(instance, AlphaChunkGenerator::new));

    /**
     * Volatile, so the terrain that createState swaps in is visible to threads that read it
     * afterwards; until then it is built from seed 0.
     */
    private volatile AlphaTerrain terrain = new AlphaTerrain(0L);

    public AlphaChunkGenerator(BiomeSource biomeSource) {
        // Every biome gets empty generation settings, so no vanilla features run and decoration
        // comes only from applyBiomeDecoration.
        super(biomeSource, biome -> BiomeGenerationSettings.EMPTY);
    }

    public static void register() {
        Registry.register(
            BuiltInRegistries.CHUNK_GENERATOR,
            Identifier.fromNamespaceAndPath("expandium", "alpha"),
            CODEC
        );
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    @Override
    public ChunkGeneratorStructureState createState(
        HolderLookup<StructureSet> structureSets,
        RandomState randomState,
        long seed
    ) {
        this.terrain = new AlphaTerrain(seed);
        // The empty structure-set stream means no structures are placed.
        return ChunkGeneratorStructureState.createForFlat(randomState, seed, this.biomeSource, Stream.empty());
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(
        Blender blender,
        RandomState randomState,
        StructureManager structureManager,
        ChunkAccess chunk
    ) {
        // Zero bytes are skipped and leave the chunk's existing state there; any other byte picks
        // its state from palette by id.
        byte[] blocks = this.terrain.generate(chunk.getPos().x(), chunk.getPos().z());
        BlockPos.MutableBlockPos position = new BlockPos.MutableBlockPos();
        int minX = chunk.getPos().getMinBlockX();
        int minZ = chunk.getPos().getMinBlockZ();
        // palette builds a new array on each call, so it is fetched once per chunk, outside the
        // loop.
        BlockState[] palette = palette();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y < 128; y++) {
                    byte block = blocks[AlphaTerrain.index(x, y, z)];
                    if (block != 0) {
                        chunk.setBlockState(position.set(minX + x, y, minZ + z), palette[block]);
                    }
                }
            }
        }

        // Heightmaps are primed only after every block is set, since they must reflect the
        // finished column contents.
        Heightmap.primeHeightmaps(
            chunk,
            EnumSet.of(Heightmap.Types.WORLD_SURFACE_WG, Heightmap.Types.OCEAN_FLOOR_WG)
        );
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Index is the block id used in the terrain arrays: 0 air, 1 stone, 2 grass, 3 dirt, 7
     * bedrock, 9 water, 10 lava, 12 sand, 13 gravel; other slots stay null.
     */
    static BlockState[] palette() {
        BlockState[] states = new BlockState[14];
        states[0] = Blocks.AIR.defaultBlockState();
        states[1] = ExpandiumModBlocks.CLASSIC_STONE_BLOCK.defaultBlockState();
        states[2] = ExpandiumModBlocks.CLASSIC_GRASS_BLOCK.defaultBlockState();
        states[3] = ExpandiumModBlocks.CLASSIC_DIRT_BLOCK.defaultBlockState();
        states[7] = ClassicTerrainBlocks.BEDROCK.defaultBlockState();
        states[9] = ExpandiumModBlocks.CLASSIC_WATER.defaultBlockState();
        states[10] = ClassicTerrainBlocks.LAVA.defaultBlockState();
        states[12] = ExpandiumModBlocks.CLASSIC_SAND.defaultBlockState();
        states[13] = ExpandiumModBlocks.CLASSIC_GRAVEL.defaultBlockState();
        return states;
    }

    /**
     * Left empty, like buildSurface and spawnOriginalMobs, so no vanilla carver, surface rule or
     * initial mob spawn touches these chunks.
     */
    @Override
    public void applyCarvers(
        WorldGenRegion region,
        long seed,
        RandomState randomState,
        BiomeManager biomeManager,
        StructureManager structureManager,
        ChunkAccess chunk
    ) {
    }

    @Override
    public void buildSurface(
        WorldGenRegion region,
        StructureManager structureManager,
        RandomState randomState,
        ChunkAccess chunk
    ) {
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion region) {
    }

    @Override
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        AlphaDecoration.decorate(level, chunk.getPos(), this.terrain);
    }

    @Override
    public int getGenDepth() {
        // Matches the 128 layers in the terrain arrays, together with a minimum Y of 0.
        return 128;
    }

    @Override
    public int getSeaLevel() {
        return 64;
    }

    @Override
    public int getMinY() {
        return 0;
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // floorDiv keeps negative coordinates in the right chunk and & 15 gives the local column,
        // so x = -1 maps to chunk -1, column 15; the whole chunk is generated to read one column.
        byte[] blocks = this.terrain.generate(Math.floorDiv(x, 16), Math.floorDiv(z, 16));
        BlockState[] states = new BlockState[128];
        BlockState[] palette = palette();
        int localX = x & 15;
        int localZ = z & 15;
        for (int y = 0; y < 128; y++) {
            states[y] = palette[blocks[AlphaTerrain.index(localX, y, localZ)]];
        }

        return new NoiseColumn(0, states);
    }

    @Override
    public int getBaseHeight(
        int x,
        int z,
        Heightmap.Types heightmap,
        LevelHeightAccessor level,
        RandomState randomState
    ) {
        // Scans from the top and returns one above the first block the heightmap counts as opaque,
        // so an opaque block at 70 gives 71 and a column with none gives 0.
        NoiseColumn column = this.getBaseColumn(x, z, level, randomState);
        for (int y = 127; y >= 0; y--) {
            if (heightmap.isOpaque().test(column.getBlock(y))) {
                return y + 1;
            }
        }

        return 0;
    }

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos position) {
        info.add("Expandium: Alpha 1.1.2_01 terrain (0..127)");
    }
}
