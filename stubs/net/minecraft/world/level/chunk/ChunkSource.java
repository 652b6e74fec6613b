// Stand-in for Minecraft's ChunkSource: plain host state for the mod, not the game's code.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.chunk.status.ChunkStatus;

public abstract class ChunkSource {
    /** The chunk if loaded (complete), else null; with load=true it is made first. Host chunks are all LevelChunks. */
    public abstract LevelChunk getChunk(int x, int z, ChunkStatus status, boolean load);

    public LevelChunk getChunk(int x, int z, boolean load) {
        return getChunk(x, z, ChunkStatus.FULL, load);
    }

    public LevelChunk getChunkNow(int x, int z) {
        return getChunk(x, z, false);
    }
}
