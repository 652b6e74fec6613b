// Stand-in for Minecraft's ContainerLevelAccess: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Plain host: menus do not look back at their block, so the access holds nothing. */
public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() {
    };

    static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
        };
    }
}
