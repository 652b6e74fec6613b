/*
 * Defines fire-resistant shears with 2031 uses and enchantability 15.
 */
package dev.trig.expandium.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.block.state.BlockState;

public class NetheriteShearsItem extends ShearsItem {
	public NetheriteShearsItem(Item.Properties properties) {
		super(properties.component(DataComponents.TOOL, ShearsItem.createToolProperties()).durability(2031).enchantable(15).fireResistant());
	}

	@Override
	public float getDestroySpeed(ItemStack stack, BlockState blockstate) {
		float speed = super.getDestroySpeed(stack, blockstate);
		// Only blocks the shears already mine faster than bare speed 1 get a floor of 9, so 1.5
		// becomes 9 and 15 stays 15.
		return speed > 1f ? Math.max(speed, 9f) : speed;
	}
}
