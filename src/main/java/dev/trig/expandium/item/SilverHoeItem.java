/*
 * Defines a hoe on an iron-tier material with 323 durability, mining speed 7.0 and enchantability
 * 17, repaired by its own item tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class SilverHoeItem extends HoeItem {
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            323,
            7.0F,
            0F,
            17,
            TagKey.create(Registries.ITEM, Identifier.parse("expandium:silver_hoe_repair_items"))
    );

    /**
     * Both offsets are zero, so the hoe hits for the player's base 1 at the base 4 attacks per
     * second.
     */
    public SilverHoeItem(Properties properties) {
        super(TOOL_MATERIAL, 0.0F, 0.0F, properties);
    }
}
