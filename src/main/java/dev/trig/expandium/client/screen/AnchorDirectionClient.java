/*
 * Applies server-sent gravity-direction updates to players on the client, and opens the direction
 * editor when the server asks for it. Sync packets are kept in a map keyed by player UUID, so a
 * newer packet for the same player replaces an older one. At the end of each client tick the map
 * is scanned, and a packet is applied and dropped once its player exists in the current level.
 */
package dev.trig.expandium.client.screen;

import dev.trig.expandium.gravity.AnchorDirection;
import dev.trig.expandium.gravity.AnchorGravityState;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.world.entity.player.Player;

public final class AnchorDirectionClient implements ClientModInitializer {
    private static final Map<UUID, AnchorDirection.Sync> pending = new HashMap<>();

    @Override
    public void onInitializeClient() {
        load();
    }

    public static void load() {
        ClientPlayNetworking.registerGlobalReceiver(AnchorDirection.Sync.TYPE, (packet, context) -> pending.put(packet.player(), packet));
        // Leaving a server discards queued updates, so none can reach a player in a later session.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> pending.clear());
        // Sync packets are held until the target player is loaded in the matching dimension
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.level == null)
                return;
            // Returning false keeps a packet queued for a later tick; returning true removes it
            // once it has been applied.
            pending.values().removeIf(packet -> {
                if (!client.level.dimension().identifier().equals(packet.dimension()))
                    return false;
                Player player = client.level.getPlayerByUUID(packet.player());
                // Only player objects implementing AnchorGravityState can take the update; for any
                // other player the packet stays queued.
                if (!(player instanceof AnchorGravityState state))
                    return false;
                state.expandium$setGravityDirection(packet.direction());
                state.expandium$setKeepGravityOnDeath(packet.keep());
                // This keeps fall distance built up before the direction change from carrying
                // over.
                player.fallDistance = 0.0;
                return true;
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(AnchorDirection.Open.TYPE, (packet, context) -> context.client().gui.setScreen(new AnchorDirectionScreen(packet)));
    }
}
