/*
 * Tungsten pickaxe built as a plain item; the pickaxe components that the constructor adds to its
 * properties supply its mining and combat behavior.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class TungstenPickaxeItem extends Item {
	/**
	 * Iron-tier blocked-drops tag, 483 durability, mining speed 7.25, no bonus damage,
	 * enchantability 15, and a repair tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 483, 7.25f, 0f, 15,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:tungsten_pickaxe_repair_items")));

	public TungstenPickaxeItem(Item.Properties properties) {
		// Damage baseline 3 and speed modifier -2.8 give an attack speed of 4 - 2.8 = 1.2.
		super(properties.pickaxe(TOOL_MATERIAL, 3f, -2.8f));
	}
}
