/*
 * An axe with 1561 durability, mining speed 8, enchantability 10 and diamond-tier drop limits,
 * repaired from its own tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ClassicDiamondAxeItem extends AxeItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1561,
			8.0F, 0, 10,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_diamond_axe_repair_items")));

	public ClassicDiamondAxeItem(Properties properties) {
		// The attack speed of −3 gives 4 − 3 = 1 attack per second.
		super(TOOL_MATERIAL, 8, -3, properties);
	}
}
