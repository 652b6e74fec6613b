// Stand-in for Minecraft's BlockTintSource: plain host state for the mod, not the game's code.
package net.minecraft.client.color.block;

import net.minecraft.world.level.block.state.BlockState;

public interface BlockTintSource {
    int color(BlockState state);
}
