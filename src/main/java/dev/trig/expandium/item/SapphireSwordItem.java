/*
 * Builds a sword from a plain item through properties.sword, on an iron-tier material with 660
 * durability, speed 9.0 and enchantability 28.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class SapphireSwordItem extends Item {
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL, 660, 9.0F, 0F, 28, TagKey.create(Registries.ITEM, Identifier.parse("expandium:sapphire_sword_repair_items")));


    /**
     * Damage is 3 + 0 bonus + 1 base = 4, and speed is 4 − 3 = 1.0 attacks per second.
     */
    public SapphireSwordItem(Properties properties) {
        super(properties.sword(TOOL_MATERIAL, 3.0F, -3.0F));
    }
}
