// Stand-in for Minecraft's BonemealableBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/** The host has no bone meal, so nothing calls these; the mod's blocks implement them. */
public interface BonemealableBlock {
    default boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        return false;
    }

    default void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
    }
}
