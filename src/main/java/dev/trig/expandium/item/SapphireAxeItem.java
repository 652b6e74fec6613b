/*
 * Defines an axe with iron-tier block drops, 660 durability, 9.0 mining speed and enchantability
 * 28, repaired by its own item tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class SapphireAxeItem extends AxeItem {
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            660,
            9.0F,
            0F,
            28,
            TagKey.create(Registries.ITEM, Identifier.parse("expandium:sapphire_axe_repair_items"))
    );

    /**
     * Damage is 8 + 0 bonus + 1 base = 9, and speed is 4 − 3.1 = 0.9 attacks per second.
     */
    public SapphireAxeItem(Properties properties) {
        super(TOOL_MATERIAL, 8.0F, -3.1F, properties);
    }
}
