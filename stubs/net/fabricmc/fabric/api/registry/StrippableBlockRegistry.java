// Stand-in for Fabric API's StrippableBlockRegistry: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.registry;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;


/** Log -> stripped log entries, put into the table AxeItem.useOn reads. */
public final class StrippableBlockRegistry {
    private StrippableBlockRegistry() {
    }

    public static void register(Block input, Block stripped) {
        requireAxis(input, "input");
        requireAxis(stripped, "stripped");
        AxeItem.STRIPPABLES.put(input, stripped);
    }

    private static void requireAxis(Block block, String name) {
        if (!block.defaultBlockState().hasProperty(BlockStateProperties.AXIS)) {
            throw new IllegalArgumentException(name + " block is missing required property: axis (" + block + ")");
        }
    }
}
