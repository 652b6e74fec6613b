/*
 * An axe with 1777 durability, mining speed 8 and diamond-tier drop limits, repaired with items
 * from its own tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class BismuthAxeItem extends AxeItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1777,
			8.0F, 0, 21,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:bismuth_axe_repair_items")));

	public BismuthAxeItem(Properties properties) {
		// The attack speed of −3 is added to the base of 4, giving 1 attack per second. Damage is
		// 8 plus the material's bonus of 0.
		super(TOOL_MATERIAL, 8, -3, properties);
	}
}
