// Stand-in for Fabric API's StrippableBlockRegistry: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.registry;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.block.Block;


/** Log -> stripped log entries, put into the table AxeItem.useOn reads. */
public final class StrippableBlockRegistry {
    private StrippableBlockRegistry() {
    }

    public static void register(Block input, Block stripped) {
        AxeItem.STRIPPABLES.put(input, stripped);
    }
}
