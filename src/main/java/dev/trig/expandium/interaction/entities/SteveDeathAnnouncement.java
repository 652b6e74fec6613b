/*
 * Sends a fixed line to every player's chat rather than the action bar, and does nothing on the
 * client or when there is no server.
 */
package dev.trig.expandium.interaction.entities;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.LevelAccessor;

public class SteveDeathAnnouncement {
	public static boolean eventResult = true;

	public static void execute(LevelAccessor world) {
		if (!world.isClientSide() && world.getServer() != null)
			world.getServer().getPlayerList().broadcastSystemMessage(Component.literal("Steve has died!"), false);
	}
}
