/*
 * Bucket item that places and holds the mod's classic water fluid.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModFluids;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ClassicWaterItem extends BucketItem {
	public ClassicWaterItem(Item.Properties properties) {
		// The empty-bucket remainder means recipes using it give back a bucket, and each stack
		// holds one.
		super(ExpandiumModFluids.CLASSIC_WATER, properties.craftRemainder(Items.BUCKET).stacksTo(1));
	}
}
