/*
 * Registers a /sethealth command that sets the health of living targets and reports how many it
 * changed. With only an amount it acts on the executing player; with a selector first it acts on
 * every entity the selector finds. Both branches end in setHealth, whose count becomes the
 * command's result.
 */
package dev.trig.expandium.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class SethealthCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher,
			CommandBuildContext context, Commands.CommandSelection environment) {
		// UtilityCommands::allowed gates the whole tree. floatArg(0.0F) rejects negative amounts
		// while parsing, so neither branch passes one on. getPlayerOrException fails the command
		// when the source is not a player.
		dispatcher.register(Commands.literal("sethealth").requires(UtilityCommands::allowed)
				.then(Commands.argument("amount", FloatArgumentType.floatArg(0.0F)).executes(c -> setHealth(c.getSource(),
						List.of(c.getSource().getPlayerOrException()), FloatArgumentType.getFloat(c, "amount"))))
				.then(Commands.argument("targets", EntityArgument.entities())
						.then(Commands.argument("amount", FloatArgumentType.floatArg(0.0F)).executes(c -> setHealth(c.getSource(),
								EntityArgument.getEntities(c, "targets"), FloatArgumentType.getFloat(c, "amount"))))));
	}

	static int setHealth(CommandSourceStack source, Collection<? extends Entity> targets, float amount) {
		int count = 0;
		for (Entity e : targets) {
			// Non-living and dead entities are skipped and not counted. For example, a selector
			// matching a zombie, a dropped item and a dead mob yields 1. LivingEntity.setHealth
			// clamps the amount to the entity's max health.
			if (e instanceof LivingEntity living && living.isAlive()) {
				living.setHealth(amount);
				count++;
			}
		}
		// The lambda needs an effectively final copy of count. true also broadcasts the message to
		// operators.
		int result = count;
		source.sendSuccess(() -> Component.literal("Set the health of " + result + " living entities."), true);
		return count;
	}
}
