// Stand-in for Minecraft's NoiseColumn: plain host state for the mod, not the game's code.
package net.minecraft.world.level;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** One generated column of block states, from minY upwards. */
public final class NoiseColumn {
    private final int minY;
    private final BlockState[] column;

    public NoiseColumn(int minY, BlockState[] column) {
        this.minY = minY;
        this.column = column;
    }

    public BlockState getBlock(int y) {
        int index = y - this.minY;
        return index < 0 || index >= this.column.length ? Blocks.AIR.defaultBlockState() : this.column[index];
    }
}
