// Stand-in for Minecraft's ItemLike: plain host state for the mod, not the game's code.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
