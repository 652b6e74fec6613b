// Stand-in for Minecraft's BlockSource: plain host state for the mod, not the game's code.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The dispenser that fires: its level, position, state and block entity. */
public record BlockSource(ServerLevel level, BlockPos pos, BlockState state, BlockEntity blockEntity) {
}
