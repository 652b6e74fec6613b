// Stand-in for Minecraft's WorldGenRegion: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.ticks.LevelTicks;

/**
 * The level as seen while decorating one chunk: blocks are read and written in generated (not yet decorated)
 * chunks without block hooks, writes are allowed within one chunk of the center; the rest goes to the level.
 */
public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;
    private final ChunkAccess center;

    public WorldGenRegion(ServerLevel level, ChunkAccess center) {
        this.level = level;
        this.center = center;
    }

    private LevelChunk chunk(BlockPos pos) {
        return level.hostFilledChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public ServerLevel getLevel() {
        return level;
    }

    @Override
    public long getSeed() {
        return level.getSeed();
    }

    @Override
    public boolean ensureCanWrite(BlockPos pos) {
        ChunkPos c = center.getPos();
        return Math.abs((pos.getX() >> 4) - c.x()) <= 1 && Math.abs((pos.getZ() >> 4) - c.z()) <= 1
                && !isOutsideBuildHeight(pos);
    }

    @Override
    public int getHeight() {
        return level.getHeight();
    }

    @Override
    public int getMinY() {
        return level.getMinY();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return isOutsideBuildHeight(pos) ? Blocks.AIR.defaultBlockState() : chunk(pos).getBlockState(pos);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        // Writes without calling ensureCanWrite, so any in-height position in any chunk the level
        // fills is changed. Vanilla's setBlock returns false outside the writable area.
        return chunk(pos).hostSetWithoutHooks(pos, state) != null;
    }

    @Override
    public boolean hasChunk(int x, int z) {
        ChunkPos c = center.getPos();
        // Always allows a fixed 3×3 chunk square around the center. Vanilla's region instead uses
        // the cache bounds of its generation step.
        return Math.abs(x - c.x()) <= 1 && Math.abs(z - c.z()) <= 1;
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        return level.hostFilledChunk(x >> 4, z >> 4).getHeight(type, x & 15, z & 15) + 1;
    }

    @Override
    public int getSeaLevel() {
        return level.getSeaLevel();
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public DimensionType dimensionType() {
        return level.dimensionType();
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return level.getBiome(pos);
    }

    @Override
    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    @Override
    public int getSkyDarken() {
        return 0;
    }

    @Override
    public LevelData getLevelData() {
        return level.getLevelData();
    }

    @Override
    public MinecraftServer getServer() {
        return level.getServer();
    }

    @Override
    public long nextSubTickCount() {
        return level.nextSubTickCount();
    }

    @Override
    public LevelTicks<Block> getBlockTicks() {
        return level.getBlockTicks();
    }

    @Override
    public LevelTicks<Fluid> getFluidTicks() {
        return level.getFluidTicks();
    }

    @Override
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        // Returns the level's real entities. Vanilla's region gives an empty list here and in
        // players().
        return level.getEntities(except, box, predicate);
    }

    @Override
    public List<? extends Player> players() {
        return level.players();
    }
}
