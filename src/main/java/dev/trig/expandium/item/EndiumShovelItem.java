/*
 * Defines a shovel on a material whose incorrect-block tag is netherite's, with 4040 durability,
 * mining speed 16 and enchantability 70, repaired from its own item tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class EndiumShovelItem extends ShovelItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 4040, 16f, 0f, 70,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:endium_shovel_repair_items")));

	public EndiumShovelItem(Properties properties) {
		// Attack speed -3 is added to the player's base of 4, giving one swing per second.
		super(TOOL_MATERIAL, 9, -3f, properties);
	}
}
