/*
 * Tin hoe with a private material using stone-tool drop limits, 202 durability, 4.5 mining speed
 * and enchantability 9.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class TinHoeItem extends HoeItem {
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL,
            202,
            4.5F,
            0F,
            9,
            TagKey.create(Registries.ITEM, Identifier.parse("expandium:tin_hoe_repair_items"))
    );

    public TinHoeItem(Properties properties) {
        // 0.75 damage plus base 1.0 gives 1.75, and -3.0 from base 4.0 gives 1 swing per second.
        super(TOOL_MATERIAL, 0.75F, -3.0F, properties);
    }
}
