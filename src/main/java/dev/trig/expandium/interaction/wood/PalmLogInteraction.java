/*
 * Each instance registers a block-use listener that passes the palm log and its stripped form to
 * LogStripping, whose result becomes the callback's answer.
 */
package dev.trig.expandium.interaction.wood;

import dev.trig.expandium.init.ExpandiumModBlocks;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class PalmLogInteraction {
	public static boolean eventResult = true;

	public PalmLogInteraction() {
		UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> LogStripping.execute(level, hitResult.getBlockPos(), player, hand,
				ExpandiumModBlocks.PALM_LOG, ExpandiumModBlocks.STRIPPED_PALM_LOG));
	}
}
