// Stand-in for Fabric API's ClientPlayNetworking: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new LinkedHashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type,
            PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Host: the payload ids that have a client receiver, in registration order. */
    public static Set<Identifier> hostReceivers() {
        return Collections.unmodifiableSet(RECEIVERS.keySet());
    }

    /** Hands the payload to the server receiver in this process, as sent by the joined player. */
    public static void send(CustomPacketPayload payload) {
        ServerPlayNetworking.hostReceive(Minecraft.getInstance().getConnection().hostServerPlayer(), payload);
    }

    /** Host plumbing: calls the receiver registered for the payload's type, if any. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void hostReceive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type().id());
        if (handler != null)
            handler.receive(payload, Minecraft::getInstance);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        Minecraft client();
    }
}
