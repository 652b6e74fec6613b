/*
 * Tungsten hoe that extends the library hoe class, keeping its tilling behavior, with its stats
 * set by this material.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class TungstenHoeItem extends HoeItem {
	/**
	 * Diamond-tier blocked-drops tag, 483 durability, mining speed 8, no bonus damage,
	 * enchantability 22, and a repair tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 483, 8f, 0f, 22,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:tungsten_hoe_repair_items")));

	public TungstenHoeItem(Item.Properties properties) {
		// Damage baseline 2 and speed modifier -3 give an attack speed of 4 - 3 = 1.
		super(TOOL_MATERIAL, 2f, -3f, properties);
	}
}
