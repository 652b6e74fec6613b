/*
 * Defines a pickaxe through Properties.pickaxe on a netherite-level material with 6280 durability,
 * mining speed 18.5 and enchantability 140; it extends plain Item because the pickaxe behaviour
 * comes from those properties.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class HeataniumPickaxeItem extends Item {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 6280, 18.5f, 0f,
			140, TagKey.create(Registries.ITEM, Identifier.parse("expandium:infernite_pickaxe_repair_items")));

	public HeataniumPickaxeItem(Properties properties) {
		super(properties.pickaxe(TOOL_MATERIAL, 17, -3));
	}
}
