// Stand-in for the host program: prints a creative tab for the client console, not the game's code.
package net.minecraft.client;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

final class HostCreativeTabs {
    private HostCreativeTabs() {
    }

    /** Builds the tab as the creative screen does and prints its items' ids in build order. */
    static void print(String id) {
        Identifier key = Identifier.tryParse(id);
        CreativeModeTab tab = key == null ? null : BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key);
        if (tab == null) {
            System.out.println("[tab] unknown tab " + id + "; tabs: " + BuiltInRegistries.CREATIVE_MODE_TAB.keySet());
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        HolderLookup.Provider holders = minecraft.level == null ? null : minecraft.level.registryAccess();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, holders));
        System.out.println("[tab " + key + "] " + tab.getDisplayItems().size() + " items");
        for (ItemStack stack : tab.getDisplayItems())
            System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }
}
