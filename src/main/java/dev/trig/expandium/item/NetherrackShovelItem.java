/*
 * Shovel on a stone-tier material, with the same numbers as the netherrack pickaxe but its own
 * repair tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class NetherrackShovelItem extends ShovelItem {

    /**
     * Durability 131, mining speed 4, enchantability 5; blocks tagged incorrect for stone tools
     * yield no drops.
     */
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 131, 4f, 0f, 5, TagKey.create(Registries.ITEM, Identifier.parse("expandium:netherrack_shovel_repair_items")));

    public NetherrackShovelItem(Item.Properties properties) {
        // Adds 2.5 attack damage and -3 attack speed on top of the material.
        super(TOOL_MATERIAL, 2.5f, -3, properties);
    }

}
