/*
 * Defines a hoe on a netherite-level material with 6280 durability, mining speed 24 and
 * enchantability 140, repaired from an "infernite" hoe tag; attack speed -3 gives one swing per
 * second.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class HeataniumHoeItem extends HoeItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 6280, 24f, 0f, 140,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:infernite_hoe_repair_items")));

	public HeataniumHoeItem(Properties properties) {
		super(TOOL_MATERIAL, 19, -3f, properties);
	}
}
