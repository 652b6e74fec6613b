// Stand-in for Fabric API's PayloadTypeRegistry: plain host table of the registered payload types.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PayloadTypeRegistry<B extends FriendlyByteBuf> {
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> CLIENTBOUND_PLAY = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> SERVERBOUND_PLAY = new PayloadTypeRegistry<>();
    private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super B, ?>> types = new LinkedHashMap<>();

    private PayloadTypeRegistry() { }

    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() { return CLIENTBOUND_PLAY; }
    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() { return SERVERBOUND_PLAY; }

    public <T extends CustomPacketPayload> CustomPacketPayload.TypeAndCodec<? super B, T> register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (types.putIfAbsent(type, codec) != null) throw new IllegalArgumentException("Packet type " + type + " is already registered");
        @SuppressWarnings({"unchecked", "rawtypes"})
        CustomPacketPayload.TypeAndCodec<? super B, T> result = new CustomPacketPayload.TypeAndCodec(type, codec);
        return result;
    }

    public boolean isRegistered(CustomPacketPayload.Type<?> type) { return types.containsKey(type); }
}
