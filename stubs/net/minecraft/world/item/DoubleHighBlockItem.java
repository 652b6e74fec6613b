// Stand-in for Minecraft's DoubleHighBlockItem: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * The game instead clears the space above first.
     */
    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        // The block's setPlacedBy places the upper half (doors)
        return context.getLevel().getBlockState(context.getClickedPos().above()).canBeReplaced() && super.placeBlock(context, state);
    }
}
