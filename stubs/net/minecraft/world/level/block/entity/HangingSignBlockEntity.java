// Stand-in for Minecraft's HangingSignBlockEntity: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class HangingSignBlockEntity extends SignBlockEntity {
    public HangingSignBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypes.HANGING_SIGN, pos, state);
    }
}
