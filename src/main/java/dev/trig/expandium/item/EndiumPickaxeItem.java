/*
 * A pickaxe built from item properties on a netherite-tier material.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EndiumPickaxeItem extends Item {
	public EndiumPickaxeItem(Item.Properties properties) {
		// pickaxe() sets 9 + 1 = 10 damage and 4 − 3 = 1 attack per second.
		super(properties.pickaxe(TOOL_MATERIAL, 9f, -3f));
	}

	/**
	 * 4973 uses, mining speed 16 and enchantability 70.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 4973, 16f, 0f, 70,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:endium_pickaxe_repair_items")));
}
