// Stand-in for Minecraft's ClientChunkCache: plain host state for the mod, not the game's code.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;

/** The client's chunks: the server level's loaded chunks, shared (the client never loads or generates one). */
public class ClientChunkCache extends ChunkSource {
    private final ServerLevel server;

    public ClientChunkCache(ServerLevel server) {
        this.server = server;
    }

    @Override
    public LevelChunk getChunk(int x, int z, ChunkStatus status, boolean load) {
        return server.getChunkSource().getChunkNow(x, z);
    }

    @Override
    public LevelChunk getChunkNow(int x, int z) {
        return server.getChunkSource().getChunkNow(x, z);
    }
}
