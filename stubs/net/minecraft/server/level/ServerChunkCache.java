// Stand-in for Minecraft's ServerChunkCache: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.RandomState;

/** The chunk view of a ServerLevel; chunks are made synchronously, so futures are already complete. */
public class ServerChunkCache extends ChunkSource {
    private final ServerLevel level;
    private final ChunkGenerator generator;
    private final RandomState randomState;

    public ServerChunkCache(ServerLevel level, ChunkGenerator generator, RandomState randomState) {
        this.level = level;
        this.generator = generator;
        this.randomState = randomState;
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    public RandomState randomState() {
        return randomState;
    }

    @Override
    public LevelChunk getChunk(int x, int z, ChunkStatus status, boolean load) {
        return (LevelChunk) level.getChunk(x, z, status, load);
    }

    @Override
    public LevelChunk getChunkNow(int x, int z) {
        return (LevelChunk) level.getChunk(x, z, ChunkStatus.FULL, false);
    }

    public CompletableFuture<ChunkResult<ChunkAccess>> getChunkFuture(int x, int z, ChunkStatus status, boolean load) {
        return CompletableFuture.completedFuture(ChunkResult.of(getChunk(x, z, status, load)));
    }

    /** Loads the chunks within the radius now; they stay loaded (nothing is unloaded on this host). */
    public void addTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
        for (int dx = -radius; dx <= radius; dx++)
            for (int dz = -radius; dz <= radius; dz++) level.getChunk(pos.x() + dx, pos.z() + dz);
    }
}
