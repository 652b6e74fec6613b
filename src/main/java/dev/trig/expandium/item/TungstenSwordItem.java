/*
 * Tungsten sword built as a plain item; the sword components added to its properties supply its
 * combat behavior.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class TungstenSwordItem extends Item {
	/**
	 * Iron-tier blocked-drops tag, 483 durability, speed 7, no bonus damage, enchantability 15,
	 * and a repair tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 483, 7f, 0f, 15,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:tungsten_sword_repair_items")));

	public TungstenSwordItem(Item.Properties properties) {
		// Damage baseline 5.5 and speed modifier -2.4 give an attack speed of 4 - 2.4 = 1.6.
		super(properties.sword(TOOL_MATERIAL, 5.5f, -2.4f));
	}
}
