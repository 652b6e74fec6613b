/*
 * Tin pickaxe built as a plain item; its mining and combat behavior come from the pickaxe
 * components that the constructor adds to the properties.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class TinPickaxeItem extends Item {
	/**
	 * Arguments in order: blocks that drop nothing when mined (the stone-tier tag), 202
	 * durability, mining speed 4.5, no bonus damage, enchantability 9, and the tag of repair
	 * items.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 202, 4.5f, 0f, 9,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:tin_pickaxe_repair_items")));

	public TinPickaxeItem(Item.Properties properties) {
		// Damage baseline 2 and speed modifier -2.8, so a player's base attack speed of 4 becomes
		// 1.2.
		super(properties.pickaxe(TOOL_MATERIAL, 2f, -2.8f));
	}
}
