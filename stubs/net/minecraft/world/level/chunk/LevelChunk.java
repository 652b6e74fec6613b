// Stand-in for Minecraft's LevelChunk: plain host state for the mod, not the game's code.
package net.minecraft.world.level.chunk;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.ticks.TickContainerAccess;

/** A chunk of a level. setBlockState runs the block's removal/placement hooks and keeps block entities. */
public class LevelChunk extends ChunkAccess {
    private static final int UPDATE_MOVE_BY_PISTON = 64;
    private static final int UPDATE_SKIP_ON_PLACE = 512;

    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level);
        this.level = level;
    }

    /** Sets the state; the block hooks (removal, onPlace) only run once the chunk is complete, not while generating. */
    @Override
    public BlockState setBlockState(BlockPos pos, BlockState state, int flags) {
        // The inherited status stays EMPTY until the host stores FULL through hostSetStatus, so
        // the hooks stay off until then; vanilla's LevelChunk always reports FULL.
        return set(pos, state, flags, getPersistedStatus() == ChunkStatus.FULL);
    }

    /** Host (world generation): sets the state and keeps block entities, without block hooks. */
    public BlockState hostSetWithoutHooks(BlockPos pos, BlockState state) {
        return set(pos, state, 0, false);
    }

    private BlockState set(BlockPos pos, BlockState state, int flags, boolean hooks) {
        int y = pos.getY();
        if (isOutsideBuildHeight(y)) return null;
        // No heightmaps are updated after the write, unlike vanilla's LevelChunk.setBlockState.
        BlockState old = sections[getSectionIndex(y)].setBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15, state);
        if (old == state) return null;
        markUnsaved();
        BlockPos at = pos.immutable();
        boolean moved = (flags & UPDATE_MOVE_BY_PISTON) != 0;
        boolean blockChanged = old.getBlock() != state.getBlock();
        if (old.hasBlockEntity() && (blockChanged || !state.hasBlockEntity())) removeBlockEntity(at);
        if (hooks && blockChanged && level instanceof ServerLevel server) old.affectNeighborsAfterRemoval(server, at, moved);
        if (hooks && !level.isClientSide() && (flags & UPDATE_SKIP_ON_PLACE) == 0) state.onPlace(level, at, old, moved);
        if (state.hasBlockEntity()) {
            BlockEntity existing = blockEntities.get(at);
            if (existing == null) {
                if (state.getBlock() instanceof EntityBlock entityBlock) {
                    BlockEntity created = entityBlock.newBlockEntity(at, state);
                    if (created != null) setBlockEntity(created);
                }
            } else {
                existing.setBlockState(state);
            }
        }
        return old;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos().immutable();
        blockEntity.setLevel(level);
        blockEntity.clearRemoved();
        BlockEntity previous = blockEntities.put(pos, blockEntity);
        if (previous != null && previous != blockEntity) previous.setRemoved();
    }

    @Override
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.setRemoved();
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }

    public TickContainerAccess<Fluid> getFluidTicks() {
        // Hands back the level's container, whereas vanilla's LevelChunk keeps its own fluid tick
        // container for each chunk.
        return level.getFluidTicks();
    }
}
