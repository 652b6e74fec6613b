/*
 * Shovel item on a wooden-tier material with its own repair-items tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class ClassicWoodenShovelItem extends ShovelItem {
	/**
	 * Wooden tier: 59 uses, mining speed 2, no bonus damage, enchantability 15.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 59, 2f, 0f, 15,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_wooden_shovel_repair_items")));
	public ClassicWoodenShovelItem(Item.Properties properties) {
		// Subclasses ShovelItem directly, so it keeps that class's right-click behaviour, with
		// attack damage 0 and speed -2.8.
		super(TOOL_MATERIAL, 0f, -2.8f, properties);
	}
}
