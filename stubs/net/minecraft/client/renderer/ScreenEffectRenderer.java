// Stand-in for Minecraft's ScreenEffectRenderer: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class ScreenEffectRenderer {
    /** The block the player's eyes are inside, sampled at the eight corners around the eye as the game does. */
    public static BlockState getViewBlockingState(Player player) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int i = 0; i < 8; i++) {
            double x = player.getX() + ((i >> 0) % 2 - 0.5F) * player.getBbWidth() * 0.8F;
            double y = player.getEyeY() + ((i >> 1) % 2 - 0.5F) * 0.1F * player.getScale();
            double z = player.getZ() + ((i >> 2) % 2 - 0.5F) * player.getBbWidth() * 0.8F;
            pos.set(x, y, z);
            BlockState state = player.level().getBlockState(pos);
            if (!state.isAir() && state.isSolidRender())
                return state;
        }
        return null;
    }
}
