/*
 * Defines a fire-resistant axe on a netherite-level material with 2963 durability, mining speed 12
 * and enchantability 25, repaired from its own tag; attack speed -3.1 gives 0.9 swings per second.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class GildedNetheriteAxeItem extends AxeItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2963, 12f, 0f, 25,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:gilded_netherite_axe_repair_items")));

	public GildedNetheriteAxeItem(Properties properties) {
		super(TOOL_MATERIAL, 13, -3.1f, properties.fireResistant());
	}
}
