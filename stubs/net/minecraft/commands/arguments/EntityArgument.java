// Stand-in for Minecraft's EntityArgument: plain host state for the mod, not the game's code.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static final SimpleCommandExceptionType ERROR_NOT_SINGLE_ENTITY = simple("Only one entity is allowed, but the provided selector allows more than one");
    public static final SimpleCommandExceptionType ERROR_NOT_SINGLE_PLAYER = simple("Only one player is allowed, but the provided selector allows more than one");
    public static final SimpleCommandExceptionType ERROR_ONLY_PLAYERS_ALLOWED = simple("Only players may be affected by this command, but the provided selector includes entities");
    public static final SimpleCommandExceptionType NO_ENTITIES_FOUND = simple("No entity was found");
    public static final SimpleCommandExceptionType NO_PLAYERS_FOUND = simple("No player was found");
    public static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = simple("Invalid name or UUID");
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR = new DynamicCommandExceptionType(s -> new LiteralMessage("Unknown selector type '" + s + "'"));
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_OPTION = new DynamicCommandExceptionType(s -> new LiteralMessage("Unknown option '" + s + "'"));

    private final boolean single;
    private final boolean playersOnly;

    protected EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    private static SimpleCommandExceptionType simple(String text) { return new SimpleCommandExceptionType(new LiteralMessage(text)); }

    public static EntityArgument entity() { return new EntityArgument(true, false); }
    public static EntityArgument entities() { return new EntityArgument(false, false); }
    public static EntityArgument player() { return new EntityArgument(true, true); }
    public static EntityArgument players() { return new EntityArgument(false, true); }

    public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findSingleEntity(context.getSource());
    }

    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        Collection<? extends Entity> entities = context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
        if (entities.isEmpty()) throw NO_ENTITIES_FOUND.create();
        return entities;
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findSinglePlayer(context.getSource());
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
        if (players.isEmpty()) throw NO_PLAYERS_FOUND.create();
        return players;
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector selector = parseSelector(reader);
        if (selector.getMaxResults() > 1 && single) {
            reader.setCursor(start);
            throw (playersOnly ? ERROR_NOT_SINGLE_PLAYER : ERROR_NOT_SINGLE_ENTITY).createWithContext(reader);
        }
        if (selector.includesEntities() && playersOnly && !selector.isSelfSelector()) {
            reader.setCursor(start);
            throw ERROR_ONLY_PLAYERS_ALLOWED.createWithContext(reader);
        }
        return selector;
    }

    private static EntitySelector parseSelector(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (!reader.canRead() || reader.peek() != '@') {
            String name = reader.readString();
            try {
                return new EntitySelector(1, true, false, EntitySelector.Order.ARBITRARY, e -> true, -1, null, UUID.fromString(name));
            } catch (IllegalArgumentException e) {
                if (name.isEmpty() || name.length() > 16) {
                    reader.setCursor(start);
                    throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
                }
                return new EntitySelector(1, false, false, EntitySelector.Order.ARBITRARY, x -> true, -1, name, null);
            }
        }
        reader.skip();
        if (!reader.canRead()) throw ERROR_UNKNOWN_SELECTOR.createWithContext(reader, "@");
        char kind = reader.read();
        int limit;
        boolean entities;
        boolean self = false;
        EntitySelector.Order order;
        switch (kind) {
            case 'p' -> { limit = 1; entities = false; order = EntitySelector.Order.NEAREST; }
            case 'a' -> { limit = Integer.MAX_VALUE; entities = false; order = EntitySelector.Order.ARBITRARY; }
            case 'r' -> { limit = 1; entities = false; order = EntitySelector.Order.RANDOM; }
            case 's' -> { limit = 1; entities = true; self = true; order = EntitySelector.Order.ARBITRARY; }
            case 'e' -> { limit = Integer.MAX_VALUE; entities = true; order = EntitySelector.Order.ARBITRARY; }
            case 'n' -> { limit = 1; entities = true; order = EntitySelector.Order.NEAREST; }
            default -> {
                reader.setCursor(start);
                throw ERROR_UNKNOWN_SELECTOR.createWithContext(reader, "@" + kind);
            }
        }
        Predicate<Entity> predicate = e -> true;
        double distance = -1;
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                reader.skipWhitespace();
                int optionStart = reader.getCursor();
                String option = reader.readUnquotedString();
                reader.skipWhitespace();
                reader.expect('=');
                reader.skipWhitespace();
                switch (option) {
                    case "type" -> {
                        boolean negate = reader.canRead() && reader.peek() == '!';
                        if (negate) reader.skip();
                        int idStart = reader.getCursor();
                        while (reader.canRead() && reader.peek() != ',' && reader.peek() != ']' && reader.peek() != ' ') reader.skip();
                        Identifier id = Identifier.parse(reader.getString().substring(idStart, reader.getCursor()));
                        Predicate<Entity> type = e -> id.equals(BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()));
                        predicate = predicate.and(negate ? type.negate() : type);
                        if (!negate && !id.equals(Identifier.withDefaultNamespace("player"))) entities = true;
                    }
                    case "limit" -> limit = reader.readInt();
                    case "distance" -> {
                        if (reader.canRead(2) && reader.peek() == '.' && reader.peek(1) == '.') { reader.skip(); reader.skip(); }
                        distance = reader.readDouble();
                    }
                    case "sort" -> order = switch (reader.readUnquotedString()) {
                        case "nearest" -> EntitySelector.Order.NEAREST;
                        case "furthest" -> EntitySelector.Order.FURTHEST;
                        case "random" -> EntitySelector.Order.RANDOM;
                        default -> EntitySelector.Order.ARBITRARY;
                    };
                    default -> {
                        reader.setCursor(optionStart);
                        throw ERROR_UNKNOWN_OPTION.createWithContext(reader, option);
                    }
                }
                reader.skipWhitespace();
                if (reader.canRead() && reader.peek() == ',') reader.skip();
            }
            reader.expect(']');
        }
        return new EntitySelector(limit, entities, self, order, predicate, distance, null, null);
    }
}
