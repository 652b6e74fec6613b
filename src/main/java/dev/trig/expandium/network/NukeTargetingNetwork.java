/*
 * Runs the server side of nuke targeting. open stores one Session per player, holding a random
 * nonce, the dimension, the hand, the yield and an expiry, and tells the client to show the target
 * map. authorized is the check NukeTargetMapServer applies to every map request and tile. confirm
 * validates the chosen column, loads its chunk and launches. Every payload carries the nonce, and
 * handlers compare it so packets from an earlier session are ignored or rejected. register wires
 * payload types, receivers, and cleanup on disconnect and server stop.
 */
package dev.trig.expandium.network;

import dev.trig.expandium.init.ExpandiumModItems;
import dev.trig.expandium.item.NukeItem;
import dev.trig.expandium.world.nuke.NukeLauncher;
import dev.trig.expandium.world.nuke.NukeYield;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

/** Server-authoritative nuke targeting session and precise target confirmation. */
public final class NukeTargetingNetwork {
	/**
	 * Horizontal limits in blocks between the player and the target.
	 */
	public static final int MIN_RANGE = 32;
	public static final int MAX_RANGE = 512;
	/**
	 * Cooldown applied to the nuke items on a successful launch.
	 */
	private static final int TARGET_COOLDOWN_TICKS = 160;
	private static final Map<UUID, Session> sessions = new HashMap<>();

	private static Identifier id(String path) { return Identifier.fromNamespaceAndPath("expandium", path); }

	/**
	 * Besides registering codecs and receivers, it hooks NukeTargetMapServer's tick handler. The
	 * Close receiver ends the map view and the session only when the nonce matches the current
	 * one.
	 */
	public static void register() {
		NukeTargetMapServer.register();
		PayloadTypeRegistry.clientboundPlay().register(MapTile.TYPE, MapTile.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(MapRequest.TYPE, MapRequest.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(Close.TYPE, Close.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(MapRequest.TYPE, (packet, context) -> NukeTargetMapServer.request(context.player(), packet));
		ServerPlayNetworking.registerGlobalReceiver(Close.TYPE, (packet, context) -> {
			NukeTargetMapServer.close(context.player(), packet.nonce());
			var session = sessions.get(context.player().getUUID());
			if (session != null && session.nonce == packet.nonce()) sessions.remove(context.player().getUUID());
		});
		PayloadTypeRegistry.clientboundPlay().register(Open.TYPE, Open.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(Result.TYPE, Result.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(Confirm.TYPE, Confirm.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(Confirm.TYPE, (packet, context) -> confirm(context.player(), packet));
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> { sessions.remove(handler.player.getUUID()); NukeTargetMapServer.disconnect(handler.player); });
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> { sessions.clear(); NukeTargetMapServer.clear(); });
	}

	/**
	 * Returns false without creating a session when the player is dead or a spectator, a nuke is
	 * on cooldown, or the client cannot receive Open. A new session replaces any existing one,
	 * which invalidates the old nonce, and expires 6000 game ticks later.
	 */
	public static boolean open(ServerPlayer player, InteractionHand hand, NukeYield yield) {
		if (!player.isAlive() || player.isSpectator() || onCooldown(player)
			|| ServerPlayNetworking.canSend(player, Open.TYPE) == false) return false;
		var level = player.level();
		long nonce = level.getRandom().nextLong();
		sessions.put(player.getUUID(), new Session(nonce, level.dimension().identifier(), hand, yield, level.getGameTime() + 20L * 60 * 5));
		ServerPlayNetworking.send(player, new Open(nonce, level.dimension().identifier(), yield.kilotons, hand == InteractionHand.OFF_HAND));
		return true;
	}

	/**
	 * Requires a matching nonce, a living player, an expiry not yet passed (the expiry tick itself
	 * still counts) and the session's dimension; item and spectator checks are left to confirm.
	 */
	public static boolean authorized(ServerPlayer player, long nonce) { var s = sessions.get(player.getUUID()); return s != null && s.nonce == nonce && player.isAlive() && s.expires >= player.level().getGameTime() && s.dimension.equals(player.level().dimension().identifier()); }
	/**
	 * Checks the cooldown through a fresh stack of the generic nuke item.
	 */
	private static boolean onCooldown(ServerPlayer player) { return player.getCooldowns().isOnCooldown(new ItemStack(ExpandiumModItems.NUKE)); }

	/**
	 * The reason becomes the suffix of a translation key under gui.expandium.nuke.
	 */
	private static void reject(ServerPlayer player, long nonce, String reason) {
		ServerPlayNetworking.send(player, new Result(nonce, false, "gui.expandium.nuke." + reason));
	}

	/**
	 * Works in two phases. The first runs at once: session checks fail as expired, the held item
	 * in the session's hand must still be a NukeItem of the same yield with no cooldown, and range
	 * is measured to the block centre. For example, a player at 0.5, 0.5 targeting block 20, 20 is
	 * about 28.3 blocks away and gets too_close. The second phase runs after the target chunk has
	 * loaded.
	 */
	public static void confirm(ServerPlayer player, Confirm packet) {
		var session = sessions.get(player.getUUID());
		var level = player.level();
		if (session == null || session.nonce != packet.nonce || level.getGameTime() > session.expires
			|| !session.dimension.equals(level.dimension().identifier())) { reject(player, packet.nonce, "expired"); return; }
		var held = player.getItemInHand(session.hand);
		if (!player.isAlive() || player.isSpectator()
			|| !(held.getItem() instanceof NukeItem nuke && nuke.yield == session.yield
			&& !player.getCooldowns().isOnCooldown(held) && !onCooldown(player))) {
			reject(player, packet.nonce, "changed_item");
			return;
		}
		double dx = packet.x + 0.5 - player.getX();
		double dz = packet.z + 0.5 - player.getZ();
		double horizontal = Math.hypot(dx, dz);
		if (horizontal < MIN_RANGE) {
			reject(player, packet.nonce, "too_close");
			return;
		}
		if (horizontal > MAX_RANGE) {
			reject(player, packet.nonce, "out_of_range");
			return;
		}
		if (!level.getWorldBorder().isWithinBounds(new BlockPos(packet.x, player.blockPosition().getY(), packet.z))) {
			reject(player, packet.nonce, "unloaded");
			return;
		}
		// The session is removed before the asynchronous load, so a second Confirm with the same
		// nonce is rejected as expired.
		sessions.remove(player.getUUID());
		NukeTargetMapServer.close(player, session.nonce);
		var target = new ChunkPos(packet.x >> 4, packet.z >> 4);
		// Keeps the target chunk and those within radius 3 around it loaded for the launch.
		level.getChunkSource().addTicketWithRadius(TicketType.PORTAL, target, 3);
		var server = player.level().getServer();
		// FULL status is requested so the WORLD_SURFACE heightmap is available; the callback is
		// passed back to the server thread.
		level.getChunkSource().getChunkFuture(target.x(), target.z(), ChunkStatus.FULL, true).whenComplete((result, error) -> server.execute(() -> {
			var chunk = error == null && result != null ? result.orElse(null) : null;
			// The player may have died, moved, changed dimension or swapped items during the load,
			// so those checks repeat here, and every failure is reported as expired.
			var heldNow = player.getItemInHand(session.hand);
			if (chunk == null || !player.isAlive() || player.isSpectator() || player.level() != level
				|| !(heldNow.getItem() instanceof NukeItem current && current.yield == session.yield
				&& !onCooldown(player)
				&& !(Math.hypot(packet.x + 0.5 - player.getX(), packet.z + 0.5 - player.getZ()) > MAX_RANGE)
				&& !(Math.hypot(packet.x + 0.5 - player.getX(), packet.z + 0.5 - player.getZ()) < MIN_RANGE))) {
				reject(player, packet.nonce, "expired");
				return;
			}
			// Local column from the low four bits; block x -1 lies in chunk -1 at local x 15. The
			// target sits one block above the surface.
			int y = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, packet.x & 15, packet.z & 15) + 1;
			// A height at or below the world minimum means no surface was found in that column.
			if (y <= level.getMinY() || !level.getWorldBorder().isWithinBounds(new BlockPos(packet.x, y, packet.z))) {
				reject(player, packet.nonce, "unloaded");
				return;
			}
			// Cooldown on both the generic nuke item and the stack actually held.
			player.getCooldowns().addCooldown(new ItemStack(ExpandiumModItems.NUKE), TARGET_COOLDOWN_TICKS);
			player.getCooldowns().addCooldown(heldNow, TARGET_COOLDOWN_TICKS);
			// The launch is centred on the block, at the surface height found above.
			NukeLauncher.execute(level, packet.x + 0.5, y, packet.z + 0.5, session.yield);
			ServerPlayNetworking.send(player, new Result(packet.nonce, true, ""));
			player.sendSystemMessage(Component.translatable("message.expandium.nuke.target", packet.x, y, packet.z), true);
		}));
	}

	/**
	 * Captured at open; confirm requires the same hand and yield to still hold the nuke.
	 */
	private record Session(long nonce, Identifier dimension, InteractionHand hand, NukeYield yield, long expires) {}
	/**
	 * Client asks for tiles around a block centre; span is the side length in blocks, clamped by
	 * the map server.
	 */
	public record MapRequest(long nonce, int centerX, int centerZ, int span) implements CustomPacketPayload {
		public static final Type<MapRequest> TYPE = new Type<>(id("nuke_map_request"));
		public static final StreamCodec<RegistryFriendlyByteBuf, MapRequest> CODEC = StreamCodec.of((b, p) -> { b.writeLong(p.nonce); b.writeInt(p.centerX); b.writeInt(p.centerZ); b.writeInt(p.span); }, b -> new MapRequest(b.readLong(), b.readInt(), b.readInt(), b.readInt()));
		public Type<MapRequest> type() { return TYPE; }
	}
	/**
	 * The codec writes and reads exactly 16 colours, so colors must hold at least 16 entries.
	 */
	public record MapTile(long nonce, int chunkX, int chunkZ, int[] colors) implements CustomPacketPayload {
		public static final Type<MapTile> TYPE = new Type<>(id("nuke_map_tile"));
		public static final StreamCodec<RegistryFriendlyByteBuf, MapTile> CODEC = StreamCodec.of((b, p) -> { b.writeLong(p.nonce); b.writeInt(p.chunkX); b.writeInt(p.chunkZ); for (int i = 0; i < 16; i++) b.writeInt(p.colors[i]); }, b -> { long n = b.readLong(); int x = b.readInt(), z = b.readInt(); int[] c = new int[16]; for (int i = 0; i < 16; i++) c[i] = b.readInt(); return new MapTile(n, x, z, c); });
		public Type<MapTile> type() { return TYPE; }
	}
	public record Close(long nonce) implements CustomPacketPayload {
		public static final Type<Close> TYPE = new Type<>(id("nuke_map_close"));
		public static final StreamCodec<RegistryFriendlyByteBuf, Close> CODEC = StreamCodec.of((b, p) -> b.writeLong(p.nonce), b -> new Close(b.readLong()));
		public Type<Close> type() { return TYPE; }
	}
	public record Open(long nonce, Identifier dimension, int kilotons, boolean offhand) implements CustomPacketPayload {
		public static final Type<Open> TYPE = new Type<>(id("nuke_target_map"));
		/**
		 * Dimension travels as its string form and is parsed back on read.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Open> CODEC = StreamCodec.of((b, p) -> { b.writeLong(p.nonce); b.writeUtf(p.dimension.toString()); b.writeInt(p.kilotons); b.writeBoolean(p.offhand); }, b -> new Open(b.readLong(), Identifier.parse(b.readUtf()), b.readInt(), b.readBoolean()));
		public Type<Open> type() { return TYPE; }
	}
	/**
	 * Only block x and z are sent; the server picks the height from the loaded chunk.
	 */
	public record Confirm(long nonce, int x, int z) implements CustomPacketPayload {
		public static final Type<Confirm> TYPE = new Type<>(id("nuke_confirm_target"));
		public static final StreamCodec<RegistryFriendlyByteBuf, Confirm> CODEC = StreamCodec.of((b, p) -> { b.writeLong(p.nonce); b.writeInt(p.x); b.writeInt(p.z); }, b -> new Confirm(b.readLong(), b.readInt(), b.readInt()));
		public Type<Confirm> type() { return TYPE; }
	}
	public record Result(long nonce, boolean accepted, String reason) implements CustomPacketPayload {
		public static final Type<Result> TYPE = new Type<>(id("nuke_target_result"));
		/**
		 * Reason strings are limited to 128 characters in both directions.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Result> CODEC = StreamCodec.of((b, p) -> { b.writeLong(p.nonce); b.writeBoolean(p.accepted); b.writeUtf(p.reason, 128); }, b -> new Result(b.readLong(), b.readBoolean(), b.readUtf(128)));
		public Type<Result> type() { return TYPE; }
	}
}
