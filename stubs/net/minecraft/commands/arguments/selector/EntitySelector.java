// Stand-in for Minecraft's EntitySelector: plain host state for the mod, not the game's code.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** A parsed selector: {@code @s @p @a @r @e @n} (options type, limit, distance, sort) or a player name / UUID. */
public class EntitySelector {
    public enum Order { ARBITRARY, NEAREST, FURTHEST, RANDOM }

    private final int maxResults;
    private final boolean includesEntities;
    private final boolean selfSelector;
    private final Order order;
    private final Predicate<Entity> predicate;
    private final double maxDistance;
    private final @Nullable String playerName;
    private final @Nullable UUID entityUUID;

    public EntitySelector(int maxResults, boolean includesEntities, boolean selfSelector, Order order, Predicate<Entity> predicate,
            double maxDistance, @Nullable String playerName, @Nullable UUID entityUUID) {
        this.maxResults = maxResults;
        this.includesEntities = includesEntities;
        this.selfSelector = selfSelector;
        this.order = order;
        this.predicate = predicate;
        this.maxDistance = maxDistance;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
    }

    public int getMaxResults() { return maxResults; }
    public boolean includesEntities() { return includesEntities; }
    public boolean isSelfSelector() { return selfSelector; }

    public List<? extends Entity> findEntities(CommandSourceStack source) {
        if (playerName != null) {
            ServerPlayer player = source.getServer().getPlayerList().getPlayerByName(playerName);
            return player == null ? List.of() : List.of(player);
        }
        if (entityUUID != null) {
            for (ServerLevel level : source.getServer().getAllLevels()) {
                Entity entity = level.getEntity(entityUUID);
                if (entity != null) return List.of(entity);
            }
            return List.of();
        }
        Vec3 origin = source.getPosition();
        Predicate<Entity> test = e -> e.isAlive() && predicate.test(e)
                && (maxDistance < 0 || e.level() == source.getLevel() && e.position().distanceToSqr(origin) <= maxDistance * maxDistance);
        if (selfSelector) {
            Entity self = source.getEntity();
            return self != null && test.test(self) ? List.of(self) : List.of();
        }
        List<Entity> found = new ArrayList<>();
        if (includesEntities) {
            for (ServerLevel level : source.getServer().getAllLevels()) for (Entity e : level.getAllEntities()) if (test.test(e)) found.add(e);
        } else {
            for (ServerPlayer p : source.getServer().getPlayerList().getPlayers()) if (test.test(p)) found.add(p);
        }
        switch (order) {
            case NEAREST -> found.sort(Comparator.comparingDouble(e -> e.level() == source.getLevel() ? e.position().distanceToSqr(origin) : Double.MAX_VALUE));
            case FURTHEST -> found.sort(Comparator.comparingDouble(e -> e.level() == source.getLevel() ? -e.position().distanceToSqr(origin) : Double.MAX_VALUE));
            case RANDOM -> java.util.Collections.shuffle(found, new java.util.Random(source.getLevel().getRandom().nextLong()));
            case ARBITRARY -> { }
        }
        return found.size() > maxResults ? found.subList(0, maxResults) : found;
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> entities = findEntities(source);
        if (entities.isEmpty()) throw EntityArgument.NO_ENTITIES_FOUND.create();
        if (entities.size() > 1) throw EntityArgument.ERROR_NOT_SINGLE_ENTITY.create();
        return entities.getFirst();
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : findEntities(source)) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = findPlayers(source);
        if (players.size() != 1) throw EntityArgument.NO_PLAYERS_FOUND.create();
        return players.getFirst();
    }
}
