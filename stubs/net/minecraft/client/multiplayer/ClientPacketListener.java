// Stand-in for Minecraft's ClientPacketListener: plain host state for the mod, not the game's code.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** Host: the server player this in-process connection stands for. */
    public ServerPlayer hostServerPlayer() {
        return serverPlayer;
    }
}
