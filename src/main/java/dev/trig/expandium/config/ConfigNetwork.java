/*
 * Pushes the server's local config values to each player as they join, as a map of setting name to
 * number. register must run once during init: it registers the clientbound payload type and its
 * codec, then adds the join listener that sends it.
 */
package dev.trig.expandium.config;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Sends the server's settings to each joining player. */
public final class ConfigNetwork {
	public static void register() {
		PayloadTypeRegistry.clientboundPlay().register(State.TYPE, State.CODEC);
		// The values are captured at join time; nothing here sends them again when they change
		// later.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> ServerPlayNetworking.send(handler.player, new State(ExpandiumConfig.local())));
	}

	public record State(Map<String, Double> values) implements CustomPacketPayload {
		public static final Type<State> TYPE = new Type<>(Identifier.fromNamespaceAndPath("expandium", "config_state"));
		/**
		 * Writes the entry count as a VarInt, then each key as a UTF string followed by its
		 * double. The reader loops that many times into a LinkedHashMap, keeping the sender's
		 * order. For example, two settings encode as 2, key1, value1, key2, value2.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, State> CODEC = StreamCodec.of((b, p) -> { b.writeVarInt(p.values.size()); p.values.forEach((key, value) -> { b.writeUtf(key); b.writeDouble(value); }); }, b -> { Map<String, Double> values = new LinkedHashMap<>(); for (int i = b.readVarInt(); i > 0; i--) values.put(b.readUtf(), b.readDouble()); return new State(values); });
		public Type<State> type() { return TYPE; }
	}
}
