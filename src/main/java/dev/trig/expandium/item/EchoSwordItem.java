/*
 * Fire-resistant sword with 3456 durability and enchantability 50. A 16 bonus plus the base 1
 * gives 17 damage, at 4 - 2.4 = 1.6 attacks per second.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EchoSwordItem extends Item {
	public EchoSwordItem(Item.Properties properties) {
		super(properties.sword(TOOL_MATERIAL, 16f, -2.4f).fireResistant());
	}

	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 3456, 12f, 0f, 50,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:echo_sword_repair_items")));
}
