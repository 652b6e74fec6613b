// Stand-in for Minecraft's ChunkAccess: plain host state for the mod, not the game's code.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

/** A column of sections plus its block entities; heights are found by scanning (no stored heightmaps). */
public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    protected final LevelHeightAccessor levelHeightAccessor;
    protected final LevelChunkSection[] sections;
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private ChunkStatus status = ChunkStatus.EMPTY;

    protected ChunkAccess(ChunkPos chunkPos, LevelHeightAccessor heightAccessor) {
        this.chunkPos = chunkPos;
        this.levelHeightAccessor = heightAccessor;
        this.sections = new LevelChunkSection[heightAccessor.getSectionsCount()];
        for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection();
    }

    public ChunkPos getPos() {
        return chunkPos;
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public LevelChunkSection getSection(int index) {
        return sections[index];
    }

    @Override
    public int getMinY() {
        return levelHeightAccessor.getMinY();
    }

    @Override
    public int getHeight() {
        return levelHeightAccessor.getHeight();
    }

    /**
     * Returns whatever hostSetStatus stored, starting at EMPTY, for every subclass.
     */
    public ChunkStatus getPersistedStatus() {
        return status;
    }

    public void hostSetStatus(ChunkStatus status) {
        this.status = status;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        int y = pos.getY();
        if (isOutsideBuildHeight(y)) return Blocks.AIR.defaultBlockState();
        return sections[getSectionIndex(y)].getBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    /** Sets the state in its section only (no side effects); returns the previous state, or null if unchanged. */
    public BlockState setBlockState(BlockPos pos, BlockState state, int flags) {
        int y = pos.getY();
        if (isOutsideBuildHeight(y)) return null;
        BlockState old = sections[getSectionIndex(y)].setBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15, state);
        if (old == state) return null;
        if (old.hasBlockEntity() && (old.getBlock() != state.getBlock() || !state.hasBlockEntity())) removeBlockEntity(pos);
        return old;
    }

    public BlockState setBlockState(BlockPos pos, BlockState state) {
        return setBlockState(pos, state, 3);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void removeBlockEntity(BlockPos pos) {
        blockEntities.remove(pos);
    }

    /** The y of the highest block matching the heightmap type in the column, or getMinY()-1 if none. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int s = sections.length - 1; s >= 0; s--) {
            LevelChunkSection section = sections[s];
            if (section.hasOnlyAir()) continue;
            for (int ly = 15; ly >= 0; ly--) {
                if (type.isOpaque().test(section.getBlockState(x & 15, ly, z & 15))) return getMinY() + s * 16 + ly;
            }
        }
        return getMinY() - 1;
    }

    /**
     * Always true here because getHeight scans the sections; vanilla answers whether the chunk
     * actually holds a heightmap of that type.
     */
    public boolean hasPrimedHeightmap(Heightmap.Types type) {
        return true;
    }

    /**
     * Records nothing here, whereas vanilla keeps the position in the chunk's post-processing
     * lists.
     */
    public void markPosForPostProcessing(BlockPos pos) {
    }

    /**
     * Does nothing here, whereas vanilla flags the chunk as needing to be saved.
     */
    public void markUnsaved() {
    }
}
