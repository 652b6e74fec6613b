/*
 * Registers client handlers for three targeting packets: an open packet shows the targeting
 * screen, while terrain tiles and results reach only a targeting screen that is already showing.
 */
package dev.trig.expandium.client.screen;

import dev.trig.expandium.network.NukeTargetingNetwork;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class NukeTargetingClient {
    public static void load() {
        ClientPlayNetworking.registerGlobalReceiver(NukeTargetingNetwork.MapTile.TYPE, (packet, context) -> {
            // Tiles arriving when another screen is shown are dropped.
            if (context.client().gui.screen() instanceof NukeTargetScreen screen) screen.receiveTerrain(packet);
        });
        ClientPlayNetworking.registerGlobalReceiver(NukeTargetingNetwork.Open.TYPE, (packet, context) -> {
            final var client = context.client();
            // Opens only when the packet's dimension matches the client's current level; otherwise
            // the request is ignored.
            if (client.level != null && client.level.dimension().identifier().equals(packet.dimension())) {
                client.gui.setScreen(new NukeTargetScreen(packet));
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(NukeTargetingNetwork.Result.TYPE, (packet, context) -> {
            if (context.client().gui.screen() instanceof NukeTargetScreen screen) screen.receiveResult(packet);
        });
    }
}
