/*
 * A sword built on plain Item through properties.sword. It has 1561 durability, enchantability 14
 * and diamond-tier drop limits.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ClassicDiamondSwordItem extends Item {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1561,
			6.0F, 0, 14,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_diamond_sword_repair_items")));

	public ClassicDiamondSwordItem(Properties properties) {
		// The attack speed of −2.4 gives 4 − 2.4 = 1.6 attacks per second.
		super(properties.sword(TOOL_MATERIAL, 6, -2.4f));
	}
}
