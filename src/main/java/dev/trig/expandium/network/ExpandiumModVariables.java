/*
 * Registers two clientbound play payload types, one named for saved data and one for player
 * variables. Neither record has fields, so each codec writes no bytes and decodes by building a
 * fresh empty record; the type identifiers alone tell the two apart on the wire.
 */
package dev.trig.expandium.network;

import dev.trig.expandium.ExpandiumMod;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public class ExpandiumModVariables {
	/**
	 * Fabric needs each payload type registered for its direction before it can be sent or
	 * received, so this must run during setup, before either message is used.
	 */
	public static void variablesLoad() {
		PayloadTypeRegistry.clientboundPlay().register(SavedDataSyncMessage.TYPE, SavedDataSyncMessage.STREAM_CODEC);
		PayloadTypeRegistry.clientboundPlay().register(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC);
	}

	public record SavedDataSyncMessage() implements CustomPacketPayload {
		/**
		 * The namespaced identifier names the channel on the wire, so client and server must
		 * register the same one.
		 */
		public static final Type<SavedDataSyncMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(ExpandiumMod.MODID, "saved_data_sync"));
		/**
		 * The encoder writes nothing and the decoder reads nothing, returning a new instance;
		 * adding fields to the record means adding matching write and read steps here in the same
		 * order.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, SavedDataSyncMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> {
		}, buffer -> new SavedDataSyncMessage());

		@Override
		public Type<SavedDataSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final SavedDataSyncMessage message, final ClientPlayNetworking.Context context) {
		}
	}

	public record PlayerVariablesSyncMessage() implements CustomPacketPayload {
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(ExpandiumMod.MODID, "player_variables_sync"));
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> {
		}, buffer -> new PlayerVariablesSyncMessage());

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final ClientPlayNetworking.Context context) {
		}
	}
}
