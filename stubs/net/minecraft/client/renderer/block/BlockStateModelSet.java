// Stand-in for Minecraft's BlockStateModelSet: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateModelSet {
    public BlockStateModel get(BlockState state) {
        return BlockStateModel.EMPTY;
    }
}
