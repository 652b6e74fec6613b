/*
 * Tungsten shovel that extends the library shovel class, keeping its block interactions, with its
 * stats set by this material.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class TungstenShovelItem extends ShovelItem {
	/**
	 * Diamond-tier blocked-drops tag, 483 durability, mining speed 8, no bonus damage,
	 * enchantability 22, and a repair tag, matching the tungsten hoe.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 483, 8f, 0f, 22,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:tungsten_shovel_repair_items")));

	public TungstenShovelItem(Item.Properties properties) {
		// Damage baseline 3.5 and speed modifier -3 give an attack speed of 4 - 3 = 1.
		super(TOOL_MATERIAL, 3.5f, -3f, properties);
	}
}
