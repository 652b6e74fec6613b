/*
 * Fire-resistant hoe with 2989 durability, mining speed 12 and enchantability 48. Its 12 bonus
 * plus the base 1 gives 13 attack damage at 1 attack per second.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EchoHoeItem extends HoeItem {
	public EchoHoeItem(Item.Properties properties) {
		super(TOOL_MATERIAL, 12f, -3f, properties.fireResistant());
	}

	/**
	 * Static, so it is set when the class loads, before the constructor above can run.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2989, 12f, 0f, 48,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:echo_hoe_repair_items")));
}
