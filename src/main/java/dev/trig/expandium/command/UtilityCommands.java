/*
 * Registers the gamemaster-only /feed, /starve and /invview commands, with allowed as the shared
 * permission check that the lava commands also use. feed and starve each expand to four argument
 * forms that all call food, while invview opens an InventoryViewMenu built around a target player
 * for the calling player.
 */
package dev.trig.expandium.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.SimpleMenuProvider;

/** Admin conveniences: feed/starve affect hunger, not actual health; invview opens another player's inventory. */
public final class UtilityCommands {
    public static boolean allowed(CommandSourceStack source) { return source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER); }
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) { hunger(dispatcher, "feed", true); hunger(dispatcher, "starve", false);
        // Needs a player as caller, through getPlayerOrException, and refuses to target the caller
        // with result 0.
        dispatcher.register(Commands.literal("invview").requires(UtilityCommands::allowed).then(Commands.argument("player", EntityArgument.player()).executes(c -> { ServerPlayer viewer = c.getSource().getPlayerOrException(); ServerPlayer target = EntityArgument.getPlayer(c, "player"); if (viewer == target) { c.getSource().sendFailure(Component.literal("Use your normal inventory to edit yourself.")); return 0; } viewer.openMenu(new SimpleMenuProvider((id, inv, p) -> new InventoryViewMenu(id, inv, target), Component.literal(target.getGameProfile().name() + " — Inventory / Armor / Offhand"))); return 1; })));
    }
    private static void hunger(CommandDispatcher<CommandSourceStack> dispatcher, String name, boolean feed) {
        // With no argument it targets the caller with amount 20; with an amount it targets the
        // caller; with players it uses 20; with players then an amount it uses both. amount runs
        // from 0 to 20.
        dispatcher.register(Commands.literal(name).requires(UtilityCommands::allowed).executes(c -> food(c.getSource(), List.of(c.getSource().getPlayerOrException()), 20, feed)).then(Commands.argument("amount", IntegerArgumentType.integer(0, 20)).executes(c -> food(c.getSource(), List.of(c.getSource().getPlayerOrException()), IntegerArgumentType.getInteger(c, "amount"), feed))).then(Commands.argument("players", EntityArgument.players()).executes(c -> food(c.getSource(), EntityArgument.getPlayers(c, "players"), 20, feed)).then(Commands.argument("amount", IntegerArgumentType.integer(0, 20)).executes(c -> food(c.getSource(), EntityArgument.getPlayers(c, "players"), IntegerArgumentType.getInteger(c, "amount"), feed)))));
    }
    /**
     * Food level is clamped to 0 through 20. Feeding raises saturation by amount but not above the
     * new food level: food 15, saturation 3 and feed 10 give 20 and 13. Starving sets saturation
     * to zero. The result is the number of targets.
     */
    static int food(CommandSourceStack source, Collection<ServerPlayer> targets, int amount, boolean feed) { for (ServerPlayer p : targets) { var food = p.getFoodData(); food.setFoodLevel(Math.clamp(food.getFoodLevel() + (feed ? amount : -amount), 0, 20)); food.setSaturation(feed ? Math.min(food.getFoodLevel(), food.getSaturationLevel() + amount) : 0); } source.sendSuccess(() -> Component.literal((feed ? "Fed " : "Starved ") + targets.size() + " players."), true); return targets.size(); }
}
