// Stand-in for Minecraft's EntityArgument: plain host state for the mod, not the game's code.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean single;
    private final boolean playersOnly;

    protected EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument entities() { return new EntityArgument(false, false); }
    public static EntityArgument player() { return new EntityArgument(true, true); }
    public static EntityArgument players() { return new EntityArgument(false, true); }

    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        Collection<? extends Entity> entities = context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
        if (entities.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return entities;
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findSinglePlayer(context.getSource());
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector selector;
        // Only @s, @p, @a and @e are known here, with no bracketed options; vanilla also accepts
        // @r, @n, selector options and UUIDs, and a UUID is rejected here as too long a name.
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String kind = reader.canRead() ? String.valueOf(reader.read()) : "";
            selector = switch (kind) {
                case "s" -> new EntitySelector(1, true, true, null);
                case "p" -> new EntitySelector(1, false, false, null);
                case "a" -> new EntitySelector(Integer.MAX_VALUE, false, false, null);
                case "e" -> new EntitySelector(Integer.MAX_VALUE, true, false, null);
                default -> throw error(reader, start, "Unknown selector type '@" + kind + "'");
            };
        } else {
            String name = reader.readUnquotedString();
            if (name.isEmpty() || name.length() > 16) throw error(reader, start, "Invalid name or UUID");
            selector = new EntitySelector(1, false, false, name);
        }
        if (single && selector.maxResults() > 1) throw error(reader, start, "Only one player is allowed, but the provided selector allows more than one");
        if (playersOnly && selector.includesEntities() && !selector.self())
            throw error(reader, start, "Only players may be affected by this command, but the provided selector includes entities");
        return selector;
    }

    private static CommandSyntaxException error(StringReader reader, int start, String message) {
        reader.setCursor(start);
        return CommandSyntaxException.error(reader, message);
    }
}
