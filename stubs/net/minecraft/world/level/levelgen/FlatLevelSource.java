// Stand-in for Minecraft's FlatLevelSource: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;

/** The host overworld: bedrock at y -64, stone to 59, dirt 60-62, grass block at 63, air above. */
public class FlatLevelSource extends ChunkGenerator {
    /**
     * The layers are fixed in this stub. Minecraft's FlatLevelSource reads them from its flat
     * generator settings, which its constructor takes in place of a bare biome source.
     */
    private static final int BOTTOM = -64;
    private static final int TOP = 63;

    public FlatLevelSource(BiomeSource biomeSource) {
        super(biomeSource);
    }

    private static BlockState layer(int y) {
        if (y == BOTTOM) return Blocks.BEDROCK.defaultBlockState();
        if (y < BOTTOM || y > TOP) return Blocks.AIR.defaultBlockState();
        if (y <= 59) return Blocks.STONE.defaultBlockState();
        return y < TOP ? Blocks.DIRT.defaultBlockState() : Blocks.GRASS_BLOCK.defaultBlockState();
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager,
        ChunkAccess chunk) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int minX = chunk.getPos().getMinBlockX();
        int minZ = chunk.getPos().getMinBlockZ();
        int from = Math.max(BOTTOM, chunk.getMinY());
        int to = Math.min(TOP, chunk.getMaxY());
        // This stub only sets blocks. Minecraft's version also updates the chunk's
        // world-generation heightmaps as it places each layer.
        for (int y = from; y <= to; y++) {
            BlockState state = layer(y);
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) chunk.setBlockState(pos.set(minX + x, y, minZ + z), state);
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        for (int y = Math.min(TOP, level.getMaxY()); y >= level.getMinY(); y--) {
            if (type.isOpaque().test(layer(y))) return y + 1;
        }
        return level.getMinY();
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        BlockState[] states = new BlockState[level.getHeight()];
        for (int i = 0; i < states.length; i++) states[i] = layer(level.getMinY() + i);
        return new NoiseColumn(level.getMinY(), states);
    }
}
