// Stand-in for Minecraft's BlockStateModel: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.block;

import java.util.List;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.util.RandomSource;

public interface BlockStateModel {
    /** No baked models on the host: every state has a model without parts. */
    BlockStateModel EMPTY = new BlockStateModel() {
    };

    default void collectParts(RandomSource random, List<BlockStateModelPart> output) {
    }

    default boolean hasMaterialFlag(int flag) {
        return false;
    }
}
