// Stand-in for Minecraft's Tool: plain host state for the mod, not the game's code.
package net.minecraft.world.item.component;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A tool's mining: its speed on its mineable tag, drops there unless the block is in its incorrect tag (null tags: none). */
public record Tool(TagKey<Block> mineable, TagKey<Block> incorrectForDrops, float speed) {
    public static Tool forMaterial(ToolMaterial material, TagKey<Block> mineable) {
        return new Tool(mineable, material.incorrectBlocksForDrops(), material.speed());
    }

    public float getMiningSpeed(BlockState state) {
        return mineable != null && state.is(mineable) ? speed : 1.0F;
    }

    public boolean isCorrectForDrops(BlockState state) {
        return mineable != null && state.is(mineable) && !state.is(incorrectForDrops);
    }
}
