// Stand-in for Minecraft's PlayerList: plain host state for the mod, not the game's code.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/** The connected players, in join order. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<ServerPlayer, Set<Entity>> tracked = new IdentityHashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }

    public @Nullable ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer player : players) if (player.getUUID().equals(uuid)) return player;
        return null;
    }

    public @Nullable ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer player : players) if (player.getGameProfile().name().equalsIgnoreCase(name)) return player;
        return null;
    }

    /**
     * A player connects: gets its connection, enters its level, fires ServerPlayConnectionEvents.JOIN and
     * EntityTrackingEvents.START_TRACKING both ways with what is already in the level.
     */
    public void placeNewPlayer(ServerPlayer player) {
        player.connection = new ServerGamePacketListenerImpl(player);
        players.add(player);
        ServerLevel level = player.level();
        level.addNewPlayer(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, payload -> ServerPlayNetworking.send(player, payload), server);
        broadcastSystemMessage(Component.literal(player.getScoreboardName() + " joined the game"), false);
        hostUpdateTracking(level);
    }

    /** Plain entity tracking: each player in the level sees every other entity of it; START_TRACKING for what it newly sees. */
    public void hostUpdateTracking(ServerLevel level) {
        for (ServerPlayer player : level.players()) {
            Set<Entity> seen = tracked.computeIfAbsent(player, p -> Collections.newSetFromMap(new IdentityHashMap<>()));
            Set<Entity> now = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Entity entity : level.getAllEntities()) if (entity != player && !entity.isRemoved()) now.add(entity);
            seen.retainAll(now);
            for (Entity entity : now)
                if (seen.add(entity)) EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
        }
    }

    /** A player leaves: DISCONNECT, then out of the level and the list. */
    public void remove(ServerPlayer player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, server);
        player.level().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        players.remove(player);
        tracked.remove(player);
        broadcastSystemMessage(Component.literal(player.getScoreboardName() + " left the game"), false);
    }

    /** Respawn after death: a new ServerPlayer at 0 64 0 in the overworld with the old one's kept state (COPY_FROM, AFTER_RESPAWN). */
    public ServerPlayer respawn(ServerPlayer old) {
        old.level().removePlayerImmediately(old, Entity.RemovalReason.KILLED);
        ServerPlayer fresh = new ServerPlayer(server, server.overworld(), old.getGameProfile());
        fresh.connection = old.connection;
        fresh.connection.player = fresh;
        fresh.restoreFrom(old, false);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, fresh, false);
        fresh.snapTo(0.0, 64.0, 0.0, 0.0F, 0.0F);
        players.set(players.indexOf(old), fresh);
        tracked.remove(old);
        server.overworld().addNewPlayer(fresh);
        hostUpdateTracking(server.overworld());
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, false);
        return fresh;
    }

    /** A message to every player (each prints its own line). */
    public void broadcastSystemMessage(Component message, boolean overlay) {
        for (ServerPlayer player : players) player.sendSystemMessage(message, overlay);
    }
}
