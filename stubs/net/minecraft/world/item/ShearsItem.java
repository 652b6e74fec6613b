// Stand-in for Minecraft's ShearsItem: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import net.minecraft.world.item.component.Tool;

public class ShearsItem extends Item {
    public ShearsItem(Item.Properties properties) {
        super(properties);
    }

    /** Plain host: no block rules, so shears mine every block at hand speed. */
    public static Tool createToolProperties() {
        return new Tool(null, null, 1.0F);
    }
}
