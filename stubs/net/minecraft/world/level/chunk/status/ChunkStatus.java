// Stand-in for Minecraft's ChunkStatus: plain host state for the mod, not the game's code.
package net.minecraft.world.level.chunk.status;

public class ChunkStatus {
    public static final ChunkStatus EMPTY = new ChunkStatus();
    public static final ChunkStatus NOISE = new ChunkStatus();
    public static final ChunkStatus SURFACE = new ChunkStatus();
    public static final ChunkStatus FULL = new ChunkStatus();

    private ChunkStatus() {
    }
}
