// Stand-in for Minecraft's FallingBlockRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockRenderState extends EntityRenderState {
    public BlockPos startBlockPos = BlockPos.ZERO;
    public BlockPos blockPos = BlockPos.ZERO;
    public BlockState blockState;
}
