/*
 * Adds furnace burn times, in ticks, for classic coal, oak planks, oak log and stick whenever
 * Fabric builds fuel values; 200 * 8 = 1600 ticks smelts eight items.
 */
package dev.trig.expandium.init;

import net.fabricmc.fabric.api.registry.FuelValueEvents;

public class ExpandiumModItemExtensions {
	public static void load() {
		FuelValueEvents.BUILD.register((builder, ctx) -> {
			builder.add(ExpandiumModItems.CLASSIC_COAL, 200 * 8);
			builder.add(ExpandiumModBlocks.CLASSIC_OAK_PLANKS.asItem(), 50 * 6);
			builder.add(ExpandiumModBlocks.CLASSIC_OAK_LOG.asItem(), 50 * 6);
			builder.add(ExpandiumModItems.CLASSIC_STICK, 50 * 2);
		});
	}
}
