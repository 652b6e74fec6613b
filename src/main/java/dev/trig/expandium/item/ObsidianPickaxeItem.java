/*
 * Pickaxe on a diamond-tier material, configured through Item.Properties.pickaxe rather than by
 * subclassing.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ObsidianPickaxeItem extends Item {

    /**
     * Same tier, durability and speed as the obsidian axe, but with enchantability 19 instead of
     * 13 and its own repair tag.
     */
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1841, 8.5f, 0f, 19, TagKey.create(Registries.ITEM, Identifier.parse("expandium:obsidian_pickaxe_repair_items")));

    public ObsidianPickaxeItem(Item.Properties properties) {
        // Adds 4.5 attack damage and -2.8 attack speed.
        super(properties.pickaxe(TOOL_MATERIAL, 4.5f, -2.8f));
    }
}
