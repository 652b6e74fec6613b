// Stand-in for Minecraft's BiomeColors: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class BiomeColors {
    private BiomeColors() {
    }

    public static int getAverageGrassColor(Level level, BlockPos pos) {
        return 0x91BD59;
    }

    public static int getAverageFoliageColor(Level level, BlockPos pos) {
        return 0x77AB2F;
    }

    public static int getAverageWaterColor(Level level, BlockPos pos) {
        return 0x3F76E4;
    }
}
