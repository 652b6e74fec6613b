// Stand-in for Minecraft's BlockItemStateProperties: plain host state for the mod, not the game's code.
package net.minecraft.world.item.component;

import net.minecraft.world.level.block.state.BlockState;

/** Plain host: stacks carry no block state properties, so the state is kept as it is. */
public record BlockItemStateProperties() {
    public BlockState apply(BlockState state) {
        return state;
    }
}
