/*
 * Sword item whose durability, mining and repair rules come from a private stone-tier tool
 * material.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ClassicStoneSwordItem extends Item {
	/**
	 * Material arguments in order: blocks it cannot harvest, 131 uses, mining speed 4, no bonus
	 * damage, enchantability 5, repair-items tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 131, 4f, 0f, 5,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_stone_sword_repair_items")));
	public ClassicStoneSwordItem(Item.Properties properties) {
		super(properties.sword(TOOL_MATERIAL, 4f, -2.4f));
	}
}
