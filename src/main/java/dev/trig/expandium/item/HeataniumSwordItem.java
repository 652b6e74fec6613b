/*
 * Defines a sword through Properties.sword on a netherite-level material with 6280 durability and
 * enchantability 140, repaired from an "infernite" sword tag; attack speed -2.4 leaves 1.6 swings
 * per second.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class HeataniumSwordItem extends Item {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 6280, 24f, 0f, 140,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:infernite_sword_repair_items")));

	public HeataniumSwordItem(Properties properties) {
		super(properties.sword(TOOL_MATERIAL, 18, -2.4f));
	}
}
