/*
 * A hoe on a netherite-tier material, not fire resistant.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EndiumHoeItem extends HoeItem {
	public EndiumHoeItem(Item.Properties properties) {
		// 9 + 1 = 10 damage and 4 − 3 = 1 attack per second.
		super(TOOL_MATERIAL, 9f, -3f, properties);
	}

	/**
	 * 3935 uses, mining speed 16 and enchantability 70.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 3935, 16f, 0f, 70,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:endium_hoe_repair_items")));
}
