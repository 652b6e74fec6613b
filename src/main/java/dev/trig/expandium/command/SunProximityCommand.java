/*
 * Registers a gamerule literal with a proximityToSun child for gamemaster-level sources. With no
 * argument it reports the rule's integer value for the caller's level, and with an integer
 * argument it stores that value through the level's game rules.
 */
package dev.trig.expandium.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import dev.trig.expandium.init.ExpandiumModGameRules;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;

/** Adds a /gamerule proximityToSun subcommand to query and set the rule. */
public final class SunProximityCommand {
    public static void load() {
        // Both branches return the rule's value as the command result. Setting passes the server
        // to the game-rule setter and broadcasts its confirmation to operators, while the query's
        // reply goes only to the caller.
        CommandRegistrationCallback.EVENT.register((dispatcher, context, environment) -> dispatcher.register(Commands.literal("gamerule").requires(src -> src.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER)).then(Commands.literal("proximityToSun").executes(ctx -> { int value = ctx.getSource().getLevel().getGameRules().get(ExpandiumModGameRules.PROXIMITY_TO_SUN); ctx.getSource().sendSuccess(() -> Component.translatable("commands.gamerule.query", "proximityToSun", value), false); return value; }).then(Commands.argument("value", IntegerArgumentType.integer()).executes(ctx -> { int value = IntegerArgumentType.getInteger(ctx, "value"); CommandSourceStack source = ctx.getSource(); source.getLevel().getGameRules().set(ExpandiumModGameRules.PROXIMITY_TO_SUN, value, source.getServer()); source.sendSuccess(() -> Component.translatable("commands.gamerule.set", "proximityToSun", value), true); return value; })))));
    }
}
