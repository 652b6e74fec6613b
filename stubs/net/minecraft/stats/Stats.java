// Stand-in for Minecraft's Stats: plain host state for the mod, not the game's code.
package net.minecraft.stats;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> ITEM_USED = Registry.register(BuiltInRegistries.STAT_TYPE, Identifier.withDefaultNamespace("used"), new StatType<>(BuiltInRegistries.ITEM));
}
