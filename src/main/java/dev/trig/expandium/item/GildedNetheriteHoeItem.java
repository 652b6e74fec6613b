/*
 * Fire-resistant hoe with 2963 durability, mining speed 10 and enchantability 25. The int 9 widens
 * to a float bonus, giving 10 attack damage at 1 attack per second.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ToolMaterial;

public class GildedNetheriteHoeItem extends HoeItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2963, 10f, 0f, 25,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:gilded_netherite_hoe_repair_items")));

	public GildedNetheriteHoeItem(Properties properties) {
		super(TOOL_MATERIAL, 9, -3.0f, properties.fireResistant());
	}
}
