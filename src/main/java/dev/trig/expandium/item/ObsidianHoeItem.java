/*
 * Diamond-tier hoe with 1841 durability, mining speed 8.5 and enchantability 13, repaired from
 * items in the obsidian_hoe_repair_items tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ObsidianHoeItem extends HoeItem {

    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1841, 8.5F, 0, 13, TagKey.create(Registries.ITEM, Identifier.parse("expandium:obsidian_hoe_repair_items")));

    public ObsidianHoeItem(Properties properties) {
        // Zero damage and zero speed modifier leave the player's base 1 damage and 4 swings per
        // second.
        super(TOOL_MATERIAL, 0, 0, properties);
    }
}
