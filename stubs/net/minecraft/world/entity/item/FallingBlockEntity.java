// Stand-in for Minecraft's FallingBlockEntity: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class FallingBlockEntity extends net.minecraft.world.entity.Entity {
    private BlockState blockState = Blocks.SAND.defaultBlockState();
    public int time;
    public boolean dropItem = true;
    public CompoundTag blockData;
    private BlockPos startPos = BlockPos.ZERO;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        this.blockState = state;
        setPos(x, y, z);
        setOldPosAndRot();
        setStartPos(blockPosition());
    }

    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, state);
        level.setBlock(pos, state.getFluidState().createLegacyBlock(), Block.UPDATE_ALL);
        level.addFreshEntity(entity);
        return entity;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setStartPos(BlockPos pos) {
        this.startPos = pos;
    }

    public BlockPos getStartPos() {
        return startPos;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    /** Falls; on landing places its block where it can, else drops it as an item. */
    @Override
    public void tick() {
        if (getBlockState().isAir()) {
            discard();
            return;
        }
        super.tick();
        time++;
        applyGravity();
        move(MoverType.SELF, getDeltaMovement());
        if (level() instanceof ServerLevel server) {
            BlockPos pos = blockPosition();
            // Landing never damages entities below, unlike Minecraft, where falling blocks set to
            // hurt entities, such as anvils, do.
            if (onGround()) {
                BlockState there = server.getBlockState(pos);
                if (there.isAir() || there.canBeReplaced()) {
                    // Places the block with no survival check, never copies blockData into its
                    // block entity and calls no landing callback on the block, all of which
                    // Minecraft does.
                    server.setBlock(pos, getBlockState(), Block.UPDATE_ALL);
                } else if (dropItem) {
                    spawnAtLocation(server, new ItemStack(getBlockState().getBlock()));
                }
                discard();
            } else if (time > 600 || time > 100 && (pos.getY() <= server.getMinY() || pos.getY() > server.getMaxY())) {
                if (dropItem) {
                    spawnAtLocation(server, new ItemStack(getBlockState().getBlock()));
                }
                discard();
            }
        }
        setDeltaMovement(getDeltaMovement().scale(0.98));
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        out.store("BlockState", BlockState.CODEC, blockState);
        out.putInt("Time", time);
        out.putBoolean("DropItem", dropItem);
        if (blockData != null) {
            out.store("TileEntityData", CompoundTag.CODEC, blockData);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        blockState = in.read("BlockState", BlockState.CODEC).orElse(Blocks.SAND.defaultBlockState());
        time = in.getIntOr("Time", 0);
        dropItem = in.getBooleanOr("DropItem", true);
        blockData = in.read("TileEntityData", CompoundTag.CODEC).orElse(null);
    }
}
