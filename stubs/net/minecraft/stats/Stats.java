// Stand-in for Minecraft's Stats: plain host state for the mod, not the game's code.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> ITEM_USED = new StatType<>();
}
