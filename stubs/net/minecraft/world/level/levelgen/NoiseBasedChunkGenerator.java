// Stand-in for Minecraft's NoiseBasedChunkGenerator: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.MapCodec;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;


/**
 * Plain noise generator: a block is the settings' default block where the router's final density is
 * positive, the default fluid below sea level elsewhere. No aquifers, surface or carvers.
 */
public class NoiseBasedChunkGenerator extends ChunkGenerator {
    public static final MapCodec<NoiseBasedChunkGenerator> CODEC = BiomeSource.CODEC.fieldOf("biome_source").xmap(
        source -> new NoiseBasedChunkGenerator(source, Holder.direct(plainSettings())), ChunkGenerator::getBiomeSource);

    public Holder<NoiseGeneratorSettings> settings;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource);
        this.settings = settings;
    }

    private static NoiseGeneratorSettings plainSettings() {
        DensityFunction zero = DensityFunctions.zero();
        return new NoiseGeneratorSettings(Blocks.STONE.defaultBlockState(), Blocks.WATER.defaultBlockState(),
            new NoiseRouter(zero, zero, zero, zero, zero, zero, zero), SurfaceRules.state(Blocks.STONE.defaultBlockState()), 63);
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager,
        ChunkAccess chunk) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int minX = chunk.getPos().getMinBlockX();
        int minZ = chunk.getPos().getMinBlockZ();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockState[] column = column(minX + x, minZ + z, chunk.getMinY(), chunk.getHeight());
                for (int i = 0; i < column.length; i++) {
                    if (!column[i].isAir()) chunk.setBlockState(pos.set(minX + x, chunk.getMinY() + i, minZ + z), column[i]);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    private BlockState[] column(int x, int z, int minY, int height) {
        NoiseGeneratorSettings settings = this.settings.value();
        DensityFunction density = settings.noiseRouter().finalDensity();
        BlockState[] states = new BlockState[height];
        for (int i = 0; i < height; i++) {
            int y = minY + i;
            if (density.compute(new DensityFunction.SinglePointContext(x, y, z)) > 0.0) {
                states[i] = settings.defaultBlock();
            } else {
                states[i] = y < settings.seaLevel() ? settings.defaultFluid() : Blocks.AIR.defaultBlockState();
            }
        }
        return states;
    }

    @Override
    public int getSeaLevel() {
        return this.settings.value().seaLevel();
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        BlockState[] states = column(x, z, level.getMinY(), level.getHeight());
        for (int i = states.length - 1; i >= 0; i--) {
            if (type.isOpaque().test(states[i])) return level.getMinY() + i + 1;
        }
        return level.getMinY();
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        return new NoiseColumn(level.getMinY(), column(x, z, level.getMinY(), level.getHeight()));
    }
}
