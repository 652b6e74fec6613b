// Stand-in for Minecraft's CraftingContainer: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
}
