// Stand-in for Fabric API's ServerPlayNetworking: payloads are handed over in-process, not sent.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import java.util.HashMap;
import java.util.Map;

public final class ServerPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() { }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        // Nothing checks that the type is registered in PayloadTypeRegistry, unlike Fabric, which
        // throws when it is not.
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** True when the player's client (the one in this process) has a receiver for the type. */
    public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
        return PayloadTypeRegistry.clientboundPlay().isRegistered(type) && isLocalClient(player)
                && ClientPlayNetworking.hostReceivers().contains(type.id());
    }

    /** Hands the payload to the client receiver in this process; a player with no client here receives nothing. */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        if (isLocalClient(player)) ClientPlayNetworking.hostReceive(payload);
    }

    private static boolean isLocalClient(ServerPlayer player) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        return connection != null && connection.hostServerPlayer() == player;
    }

    /** Host plumbing: a payload the client sent from this process reaches the server receiver as from {@code player}. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void hostReceive(ServerPlayer player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
        if (handler != null) handler.receive(payload, () -> player);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        ServerPlayer player();
    }
}
