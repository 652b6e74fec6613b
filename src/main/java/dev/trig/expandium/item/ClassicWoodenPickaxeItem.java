/*
 * Pickaxe item built through the properties helper from a private wooden-tier tool material.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ClassicWoodenPickaxeItem extends Item {
	/**
	 * Wooden tier: 59 uses, mining speed 2, no bonus damage, enchantability 15, repaired with its
	 * own item tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 59, 2f, 0f, 15,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_wooden_pickaxe_repair_items")));
	public ClassicWoodenPickaxeItem(Item.Properties properties) {
		// Pickaxe attack damage 1 and attack speed modifier -2.8.
		super(properties.pickaxe(TOOL_MATERIAL, 1.0f, -2.8f));
	}
}
