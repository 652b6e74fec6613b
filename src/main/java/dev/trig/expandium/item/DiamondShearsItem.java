/*
 * Shears with 1561 durability that mine faster on blocks the shears tool rules already cover.
 */
package dev.trig.expandium.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.block.state.BlockState;

public class DiamondShearsItem extends ShearsItem {
	public DiamondShearsItem(Item.Properties properties) {
		super(properties.component(DataComponents.TOOL, ShearsItem.createToolProperties()).durability(1561).enchantable(10));
	}

	@Override
	public float getDestroySpeed(ItemStack stack, BlockState blockstate) {
		float speed = super.getDestroySpeed(stack, blockstate);
		// Speeds above 1, meaning blocks the tool applies to, are raised to at least 8: 5 becomes
		// 8, 15 stays 15, and 1 stays 1.
		return speed > 1f ? Math.max(speed, 8f) : speed;
	}
}
