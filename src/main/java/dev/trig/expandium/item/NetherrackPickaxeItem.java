/*
 * Pickaxe built by configuring Item.Properties.pickaxe with a stone-tier material, rather than by
 * subclassing a pickaxe class.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class NetherrackPickaxeItem extends Item {

    /**
     * Durability 131, mining speed 4, no bonus damage, enchantability 5; cannot harvest blocks
     * tagged incorrect for stone tools and repairs from netherrack_pickaxe_repair_items.
     */
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 131, 4f, 0f, 5, TagKey.create(Registries.ITEM, Identifier.parse("expandium:netherrack_pickaxe_repair_items")));

    public NetherrackPickaxeItem(Item.Properties properties) {
        super(properties.pickaxe(TOOL_MATERIAL, 2f, -2.8f));
    }

}
