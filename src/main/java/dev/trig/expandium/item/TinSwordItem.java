/*
 * Tin sword built as a plain item; the sword components added to its properties supply its combat
 * behavior.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class TinSwordItem extends Item {
	/**
	 * Same stone-tier blocked-drops tag, 202 durability, speed 4.5, no bonus damage and
	 * enchantability 9 as the tin pickaxe, with its own repair tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 202, 4.5f, 0f, 9,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:tin_sword_repair_items")));

	public TinSwordItem(Item.Properties properties) {
		// Damage baseline 4.25 and speed modifier -2.4 give an attack speed of 4 - 2.4 = 1.6.
		super(properties.sword(TOOL_MATERIAL, 4.25f, -2.4f));
	}
}
