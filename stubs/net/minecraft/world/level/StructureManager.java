// Stand-in for Minecraft's StructureManager: plain host state for the mod, not the game's code.
package net.minecraft.world.level;

import net.minecraft.world.level.LevelAccessor;

/** Plain: the host generates no structures; it only carries the level. */
public class StructureManager {
    public StructureManager(LevelAccessor level) {
    }
}
