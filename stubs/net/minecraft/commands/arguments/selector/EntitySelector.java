// Stand-in for Minecraft's EntitySelector: plain host state for the mod, not the game's code.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/** A parsed selector ({@code @s @p @a @e}) or a player name; only living entities are found. */
public record EntitySelector(int maxResults, boolean includesEntities, boolean self, @Nullable String playerName) {
    public List<? extends Entity> findEntities(CommandSourceStack source) {
        if (playerName != null) {
            ServerPlayer player = source.getServer().getPlayerList().getPlayerByName(playerName);
            return player == null ? List.of() : List.of(player);
        }
        if (self) return source.getEntity() != null && source.getEntity().isAlive() ? List.of(source.getEntity()) : List.of();
        List<Entity> found = new ArrayList<>();
        if (includesEntities) {
            for (ServerLevel level : source.getServer().getAllLevels()) for (Entity e : level.getAllEntities()) if (e.isAlive()) found.add(e);
        } else {
            for (ServerPlayer p : source.getServer().getPlayerList().getPlayers()) if (p.isAlive()) found.add(p);
        }
        // Over the limit this stub always keeps the nearest; Minecraft applies the selector's
        // sort, which is arbitrary by default for @e.
        if (found.size() <= maxResults) return found;
        found.sort(Comparator.comparingDouble(e -> e.level() == source.getLevel() ? e.position().distanceToSqr(source.getPosition()) : Double.MAX_VALUE));
        return found.subList(0, maxResults);
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : findEntities(source)) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = findPlayers(source);
        if (players.size() != 1) throw new CommandSyntaxException("No player was found");
        return players.getFirst();
    }
}
