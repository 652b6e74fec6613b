// Stand-in for Minecraft's BlockEntityType: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> implements FabricBlockEntityType<T> {
    private final BlockEntitySupplier<? extends T> factory;

    /**
     * The valid-block set is dropped here and addValidBlock ignores its block; Minecraft keeps
     * both.
     */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
    }

    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    @Override
    public void addValidBlock(Block block) {
    }

    public boolean onlyOpCanSetNbt() { return false; }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
