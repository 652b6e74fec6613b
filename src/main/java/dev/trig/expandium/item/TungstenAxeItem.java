/*
 * Tungsten axe that extends the library axe class, so it keeps the axe's block interactions while
 * its stats come from this material.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class TungstenAxeItem extends AxeItem {
	/**
	 * Iron-tier blocked-drops tag, 483 durability, mining speed 7, no bonus damage, enchantability
	 * 14, and a repair tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 483, 7f, 0f, 14,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:tungsten_axe_repair_items")));

	public TungstenAxeItem(Item.Properties properties) {
		// Damage baseline 8 and speed modifier -3.1 leave an attack speed of 4 - 3.1 = 0.9.
		super(TOOL_MATERIAL, 8f, -3.1f, properties);
	}
}
