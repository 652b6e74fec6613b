/*
 * Each instance registers a block-use listener that passes palm wood and its stripped form to
 * LogStripping, whose result becomes the callback's answer.
 */
package dev.trig.expandium.interaction.wood;

import dev.trig.expandium.init.ExpandiumModBlocks;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class PalmWoodInteraction {
	public static boolean eventResult = true;

	public PalmWoodInteraction() {
		UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> LogStripping.execute(level, hitResult.getBlockPos(), player, hand,
				ExpandiumModBlocks.PALM_WOOD, ExpandiumModBlocks.STRIPPED_PALM_WOOD));
	}
}
