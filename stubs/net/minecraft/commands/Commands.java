// Stand-in for Minecraft's Commands: plain host state for the mod, not the game's code.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.gamerules.GameRule;

/** The server's command dispatcher: vanilla's /effect give and /gamerule, and what the mod registers through Fabric's callback. */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        registerEffect();
        registerGameRule();
        // Fabric's callback gets an empty build context and always the integrated selection,
        // whereas Minecraft passes its real build context and the selection the dispatcher was
        // made for.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext() { }, CommandSelection.INTEGRATED);
    }

    /** Vanilla's /effect give targets effect [seconds] [amplifier]. */
    private void registerEffect() {
        ArgumentType<MobEffect> effect = entry(BuiltInRegistries.MOB_EFFECT, text -> "Can't find element '" + text + "' of type 'minecraft:mob_effect'");
        // Only the seconds and amplifier forms exist here; vanilla's /effect also has an infinite
        // duration, a hideParticles flag and /effect clear.
        dispatcher.register(literal("effect").requires(s -> s.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                .then(literal("give").then(argument("targets", EntityArgument.entities()).then(argument("effect", effect)
                        .executes(c -> giveEffect(c, 30, 0))
                        .then(argument("seconds", IntegerArgumentType.integer(1, 1000000))
                                .executes(c -> giveEffect(c, IntegerArgumentType.getInteger(c, "seconds"), 0))
                                .then(argument("amplifier", IntegerArgumentType.integer(0, 255))
                                        .executes(c -> giveEffect(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier")))))))));
    }

    /** Vanilla's /gamerule rule value for the registered rules (e.g. random_tick_speed). */
    private void registerGameRule() {
        // A value is required here, whereas vanilla's /gamerule with only a rule name reports the
        // rule's current value.
        dispatcher.register(literal("gamerule").requires(s -> s.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                .then(argument("rule", entry(BuiltInRegistries.GAME_RULE, text -> "Incorrect argument for command")).then(argument("value", (ArgumentType<String>) Commands::word)
                        .executes(c -> setGameRule(c.getSource(), c.getArgument("rule", GameRule.class), c.getArgument("value", String.class))))));
    }

    /** A registry id in one word; an unknown id fails with the message made from the word. */
    private static <T> ArgumentType<T> entry(Registry<T> registry, Function<String, String> unknown) {
        return reader -> {
            int start = reader.getCursor();
            String text = word(reader);
            Identifier id = Identifier.tryParse(text);
            if (id == null || !registry.containsKey(id)) {
                reader.setCursor(start);
                throw CommandSyntaxException.error(reader, unknown.apply(text));
            }
            return registry.getValue(id);
        };
    }

    private static String word(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && !Character.isWhitespace(reader.peek())) reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }

    private static <T> int setGameRule(CommandSourceStack source, GameRule<T> rule, String text) throws CommandSyntaxException {
        T value;
        try {
            value = rule.parse(text);
        } catch (RuntimeException e) {
            throw new CommandSyntaxException("Invalid value '" + text + "' for " + rule.id());
        }
        source.getLevel().getGameRules().set(rule, value, source.getServer());
        source.sendSuccess(() -> Component.translatable("commands.gamerule.set", rule.id(), value), true);
        return 1;
    }

    /**
     * Every effect lasts seconds times 20 ticks, so the default 30 gives 600 ticks; vanilla treats
     * instant effects apart, with 1 tick by default.
     */
    private static int giveEffect(CommandContext<CommandSourceStack> context, int seconds, int amplifier) throws CommandSyntaxException {
        MobEffect effect = context.getArgument("effect", MobEffect.class);
        int count = 0;
        for (Entity target : EntityArgument.getEntities(context, "targets"))
            if (target instanceof LivingEntity living
                    && living.addEffect(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect), seconds * 20, amplifier), context.getSource().getEntity())) count++;
        if (count == 0) throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)");
        int applied = count;
        context.getSource().sendSuccess(() -> Component.literal("Applied effect " + BuiltInRegistries.MOB_EFFECT.getKey(effect) + " to " + applied + " target" + (applied == 1 ? "" : "s")), true);
        return count;
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a command line (without its '/') as the source; failures go to the source as vanilla words them. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(dispatcher.parse(command, source));
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
            if (e.getInput() != null) {
                int i = Math.min(e.getInput().length(), e.getCursor());
                source.sendFailure(Component.literal((i > 10 ? "..." : "") + e.getInput().substring(Math.max(0, i - 10), i)
                        + e.getInput().substring(i) + "<--[HERE]"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command: " + e));
        }
    }

    public enum CommandSelection { INTEGRATED }
}
