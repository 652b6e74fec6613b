/*
 * Axe on a diamond-tier material, combining high durability with a heavy hit.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ObsidianAxeItem extends AxeItem {

    /**
     * Durability 1841, mining speed 8.5, enchantability 13; blocks tagged incorrect for diamond
     * tools yield no drops, and repairs come from obsidian_axe_repair_items.
     */
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1841, 8.5f, 0f, 13, TagKey.create(Registries.ITEM, Identifier.parse("expandium:obsidian_axe_repair_items")));

    public ObsidianAxeItem(Item.Properties properties) {
        // Adds 8.5 attack damage and -3 attack speed on top of the material.
        super(TOOL_MATERIAL, 8.5f, -3f, properties);
    }
}
