// Stand-in for Minecraft's BlockColors: plain host state for the mod, not the game's code.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, List<BlockTintSource>> sources = new HashMap<>();

    public static BlockColors createDefault() {
        BlockColors colors = new BlockColors();
        // Two blocks get one fixed tint here; Minecraft registers many blocks, tinted by biome.
        colors.register(List.of(state -> 0x91BD59), Blocks.GRASS_BLOCK, Blocks.BUSH);
        return colors;
    }

    public void register(List<BlockTintSource> tintSources, Block... blocks) {
        for (Block block : blocks)
            sources.put(block, tintSources);
    }

    public List<BlockTintSource> getTintSources(BlockState state) {
        return sources.getOrDefault(state.getBlock(), List.of());
    }
}
