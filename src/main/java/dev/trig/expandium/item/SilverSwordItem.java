/*
 * Builds a sword from a plain item through properties.sword, on an iron-tier silver material with
 * 323 durability and enchantability 17.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class SilverSwordItem extends Item {
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            323,
            7.0F,
            0F,
            17,
            TagKey.create(Registries.ITEM, Identifier.parse("expandium:silver_sword_repair_items"))
    );

    /**
     * Damage is 6 + 0 bonus + 1 base = 7, and speed is 4 − 2.4 = 1.6 attacks per second.
     */
    public SilverSwordItem(Properties properties) {
        super(properties.sword(TOOL_MATERIAL, 6.0F, -2.4F));
    }
}
