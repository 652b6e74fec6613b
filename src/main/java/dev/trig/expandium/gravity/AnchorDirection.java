/*
 * Registers the six gravity arrow items, the controller item, three network payloads, a command
 * and several server hooks, and applies gravity direction changes to players on the server. A
 * change goes through set, which writes the direction through the AnchorGravityState cast,
 * searches for a collision-free foot position, teleports, then pushes a Sync packet to the player
 * and everyone tracking them. The controller opens a client screen that is tied to a random nonce
 * held in sessions, and a later Confirm packet is applied only while that session still matches.
 * The dimensions map holds each player's last synced dimension, so the tick hook can drop sessions
 * and resync after a dimension change.
 */
package dev.trig.expandium.gravity;

import dev.trig.expandium.config.ExpandiumConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;

public final class AnchorDirection implements ModInitializer {
	/**
	 * Insertion order follows Direction.values(), and the creative tab lists the arrows in that
	 * same order.
	 */
	public static final Map<Direction, Item> ARROWS = new LinkedHashMap<>();
	/**
	 * Stays null until load runs; confirm compares the held stack against this item.
	 */
	public static Item CONTROLLER;
	/**
	 * Holds at most one pending controller session per player UUID, so a new open replaces the old
	 * nonce and the old one can no longer be confirmed.
	 */
	private static final Map<UUID, Session> sessions = new HashMap<>();
	/**
	 * Weak keys let entries for discarded player objects be collected; each value is the dimension
	 * last recorded by sync or the tick hook.
	 */
	private static final Map<ServerPlayer, Identifier> dimensions = new WeakHashMap<>();

	@Override public void onInitialize() { load(); }
	public static Identifier id(String path) { return Identifier.fromNamespaceAndPath("expandium", path); }

	/**
	 * The same expandium id serves as both registry name and item resource key; a null direction
	 * marks the controller item.
	 */
	private static Item item(String name, Vec3 direction) {
		return Registry.register(BuiltInRegistries.ITEM, id(name),
			new AnchorDirectionItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name))), direction));
	}

	public static void load() {
		// Each arrow carries the unit vector of its face; for example, up registers gravity_up
		// with the vector (0,1,0).
		for (Direction direction:Direction.values())
			ARROWS.put(direction, item("gravity_"+direction.getSerializedName(), Vec3.atLowerCornerOf(direction.getUnitVec3i())));
		CONTROLLER = item("gravity_controller", null);
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("tools_and_utilities")))
			.register(output -> { ARROWS.values().forEach(output::accept); output.accept(CONTROLLER); });
		// Sync and Open travel to the client and Confirm to the server, so only Confirm needs a
		// server receiver.
		PayloadTypeRegistry.clientboundPlay().register(Sync.TYPE, Sync.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(Open.TYPE, Open.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(Confirm.TYPE, Confirm.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(Confirm.TYPE, (packet, context) -> confirm(context.player(), packet));
		CommandRegistrationCallback.EVENT.register((dispatcher, context, environment) -> AnchorDirectionCommand.register(dispatcher));

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> sync(handler.player));
		ServerTickEvents.END_SERVER_TICK.register(server -> { for (ServerPlayer player:server.getPlayerList().getPlayers()) {
			// While the config disables gravity, any player not pointing DOWN is reset every tick.
			// The reset passes set's guard because DOWN is always allowed, and announce is false,
			// so no message is shown.
			if (!ExpandiumConfig.enabled("oddities.gravity") && !AnchorGravity.direction(player).equals(AnchorGravity.DOWN)) set(player, AnchorGravity.DOWN, false);
			Identifier dimension = player.level().dimension().identifier();
			// put returns the previous dimension, which is null the first time a player is seen,
			// so a player's first tick also counts as a change and triggers a sync.
			if (!dimension.equals(dimensions.put(player, dimension))) { sessions.remove(player.getUUID()); sync(player); }
		} });
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> sessions.remove(handler.player.getUUID()));
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> { sessions.clear(); dimensions.clear(); });
		// A player who starts tracking another player receives that player's current direction and
		// keep flag.
		EntityTrackingEvents.START_TRACKING.register((entity, observer) -> { if (entity instanceof ServerPlayer player) send(observer, packet(player)); });
		// The keep flag always carries over. The direction resets to DOWN only when the copy
		// follows a death (alive false) and keep is off; otherwise the old direction carries over.
		ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
			AnchorGravityState old = (AnchorGravityState) oldPlayer, replacement = (AnchorGravityState) newPlayer;
			replacement.expandium$setKeepGravityOnDeath(old.expandium$keepGravityOnDeath());
			replacement.expandium$setGravityDirection(!alive && !old.expandium$keepGravityOnDeath() ? AnchorGravity.DOWN : old.expandium$gravityDirection());
		});
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> { sessions.remove(newPlayer.getUUID()); sync(newPlayer); });
	}

	/**
	 * Requests other than DOWN are ignored while gravity is disabled, so turning the feature off
	 * can always restore normal gravity.
	 */
	public static void set(ServerPlayer player, Vec3 direction, boolean announce) {
		if (!direction.equals(AnchorGravity.DOWN) && !ExpandiumConfig.enabled("oddities.gravity")) return;
		// The body center is measured along the old up axis: position plus up times half the pose
		// height.
		AnchorGravityState state = (AnchorGravityState)player; Vec3 oldDirection = AnchorGravity.direction(player), oldPosition = player.position(),
			center = oldPosition.add(AnchorGravityFrame.up(player).scale(player.getDimensions(player.getPose()).height()/2));
		state.expandium$setGravityDirection(direction);
		// The foot is derived from that same center along the new up axis, so the player turns
		// about their middle. For example, height 1.8, old position (0,64,0) and old up (0,1,0)
		// give center (0,64.9,0); with new up (1,0,0) the foot becomes (-0.9,64.9,0).
		Vec3 foot = center.subtract(AnchorGravityFrame.up(player).scale(player.getDimensions(player.getPose()).height()/2)); boolean fits = false;
		// Step upward along the new up axis until the player's bounds no longer collide.
		for (int step=0; step<=8; step++) { Vec3 candidate = foot.add(AnchorGravityFrame.up(player).scale(step*.25));
			if (player.level().noCollision(player, AnchorGravityFrame.bounds(player, candidate))) { foot = candidate; fits = true; break; } }
		// On failure the old direction is restored before anything is sent, so clients never see
		// the rejected direction; the message goes to the action bar.
		if (!fits) { state.expandium$setGravityDirection(oldDirection); player.sendSystemMessage(Component.literal("Not enough room to rotate here."), true); return; }
		// The player is synced before the teleport and again after the fall and flying counters
		// are cleared, so the shift is not counted as a fall.
		player.setPos(foot); sync(player); player.connection.teleport(foot.x, foot.y, foot.z, player.getYRot(), player.getXRot());
		player.fallDistance = 0; player.connection.resetFlyingTicks(); sync(player);
		// The announcement formats the resulting yaw and pitch with Locale.ROOT to two decimals,
		// so a dot is always the decimal separator.
		if (announce) player.sendSystemMessage(Component.translatable("message.expandium.gravity.changed", String.format(Locale.ROOT, "%.2f", AnchorGravity.yaw(AnchorGravity.direction(player))), String.format(Locale.ROOT, "%.2f", AnchorGravity.pitch(AnchorGravity.direction(player)))), true);
	}

	public static void keep(ServerPlayer player, boolean keep) { ((AnchorGravityState)player).expandium$setKeepGravityOnDeath(keep); sync(player); }
	private static Sync packet(ServerPlayer player) { AnchorGravityState state = (AnchorGravityState)player; return new Sync(player.getUUID(), player.level().dimension().identifier(), state.expandium$gravityDirection(), state.expandium$keepGravityOnDeath()); }
	/**
	 * Records the current dimension so the tick hook does not see a change, then sends to the
	 * player and to every tracking observer other than the player.
	 */
	public static void sync(ServerPlayer player) { dimensions.put(player, player.level().dimension().identifier()); Sync packet = packet(player); send(player, packet); for (ServerPlayer observer:PlayerLookup.tracking(player)) if (observer != player) send(observer, packet); }
	/**
	 * Clients that cannot receive the Sync channel are skipped.
	 */
	private static void send(ServerPlayer player, Sync packet) { if (ServerPlayNetworking.canSend(player, Sync.TYPE)) ServerPlayNetworking.send(player, packet); }

	public static void open(ServerPlayer player, InteractionHand hand) {
		// Clients without the Open channel get no screen and no session.
		if (!ServerPlayNetworking.canSend(player, Open.TYPE)) return;
		long nonce = player.getRandom().nextLong();
		// The session expires 1200 game ticks after opening and is bound to the hand used and the
		// current dimension.
		sessions.put(player.getUUID(), new Session(nonce, hand, player.level().getGameTime()+1200, player.level().dimension().identifier()));
		Vec3 d = AnchorGravity.direction(player);
		// The screen starts from the player's current yaw and pitch.
		ServerPlayNetworking.send(player, new Open(nonce, AnchorGravity.yaw(d), AnchorGravity.pitch(d)));
	}

	private static void confirm(ServerPlayer player, Confirm request) {
		if (!ExpandiumConfig.enabled("oddities.gravity")) return;
		// Silently rejects the request when there is no session, the nonce differs, the expiry
		// tick has passed, the dimension changed, or the player is dead or a spectator. It is also
		// rejected when that hand no longer holds the controller, either angle is not finite, or
		// pitch falls outside -90 to 90.
		Session s = sessions.get(player.getUUID()); if (s == null || s.nonce != request.nonce || s.expires < player.level().getGameTime() || !s.dimension.equals(player.level().dimension().identifier()) || !player.isAlive() || player.isSpectator() || !player.getItemInHand(s.hand).is(CONTROLLER) || !Double.isFinite(request.yaw) || !Double.isFinite(request.pitch) || request.pitch < -90 || request.pitch > 90) return;
		// The session is removed before set, so each nonce is used at most once, even when set
		// then fails for lack of room.
		sessions.remove(player.getUUID()); set(player, AnchorGravity.angles(request.yaw, request.pitch), true);
	}

	private record Session(long nonce, InteractionHand hand, long expires, Identifier dimension) {}
	/**
	 * The codec writes the UUID, dimension, the three direction doubles and the keep flag, and
	 * reads them back in exactly that order.
	 */
	public record Sync(UUID player, Identifier dimension, Vec3 direction, boolean keep) implements CustomPacketPayload { public static final Type<Sync> TYPE=new Type<>(id("anchor_direction_sync")); public static final StreamCodec<RegistryFriendlyByteBuf,Sync> CODEC=StreamCodec.of((b,p)->{b.writeUUID(p.player); b.writeIdentifier(p.dimension); b.writeDouble(p.direction.x); b.writeDouble(p.direction.y); b.writeDouble(p.direction.z); b.writeBoolean(p.keep);}, b->new Sync(b.readUUID(), b.readIdentifier(), new Vec3(b.readDouble(),b.readDouble(),b.readDouble()), b.readBoolean())); public Type<Sync> type(){return TYPE;} }
	/**
	 * Open and Confirm share one layout: the nonce as a long followed by yaw and pitch as doubles.
	 */
	public record Open(long nonce,double yaw,double pitch) implements CustomPacketPayload { public static final Type<Open> TYPE=new Type<>(id("anchor_direction_open")); public static final StreamCodec<RegistryFriendlyByteBuf,Open> CODEC=StreamCodec.of((b,p)->{b.writeLong(p.nonce); b.writeDouble(p.yaw); b.writeDouble(p.pitch);}, b->new Open(b.readLong(),b.readDouble(),b.readDouble())); public Type<Open> type(){return TYPE;} }
	public record Confirm(long nonce,double yaw,double pitch) implements CustomPacketPayload { public static final Type<Confirm> TYPE=new Type<>(id("anchor_direction_confirm")); public static final StreamCodec<RegistryFriendlyByteBuf,Confirm> CODEC=StreamCodec.of((b,p)->{b.writeLong(p.nonce); b.writeDouble(p.yaw); b.writeDouble(p.pitch);}, b->new Confirm(b.readLong(),b.readDouble(),b.readDouble())); public Type<Confirm> type(){return TYPE;} }
}
