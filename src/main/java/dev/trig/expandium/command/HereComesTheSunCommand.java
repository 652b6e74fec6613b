/*
 * Drives a solar event whose state comes from SolarEvent.get for the level. The start and freeze
 * subcommands arm it with direction 1 or -1, stop disarms it, and changefactor sets its factor.
 * Each call to tick advances the elapsed count and turns SolarEvent.heat into the proximity_to_sun
 * game rule. Once that value reaches 100, tick drops meteors near every player on an interval that
 * shrinks as the value grows. The event watches the rule it writes and shuts itself off when the
 * rule no longer matches what it last published, or when its sign is opposite to the direction.
 */
package dev.trig.expandium.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import dev.trig.expandium.config.ExpandiumConfig;
import dev.trig.expandium.init.ExpandiumModEntities;
import dev.trig.expandium.init.ExpandiumModGameRules;
import dev.trig.expandium.world.solar.SolarEvent;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

/**
 * /herecomesthesun start|freeze|stop|changefactor — resets proximity_to_sun at activation; the event stops if the rule is changed externally.
 * OP-only; ticking is gated by the oddities.sun config entry.
 */
public class HereComesTheSunCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext, Commands.CommandSelection environment) {
        dispatcher.register(
                Commands.literal("herecomesthesun")
                        .requires(src -> src.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                        .then(Commands.literal("freeze")
                                .executes(ctx -> startEvent(ctx, -1)))
                        .then(Commands.literal("start")
                                .executes(HereComesTheSunCommand::startEvent))
                        .then(Commands.literal("stop")
                                .executes(HereComesTheSunCommand::stopEvent))
                        .then(Commands.literal("changefactor")
                                .then(Commands.argument("factor", DoubleArgumentType.doubleArg(1.01))
                                        .executes(HereComesTheSunCommand::changeFactorCommand))));
    }

    private static int startEvent(CommandContext<CommandSourceStack> ctx) {
        return startEvent(ctx, 1);
    }

    private static int startEvent(CommandContext<CommandSourceStack> ctx, int direction) {
        CommandSourceStack src = ctx.getSource();
        if (src.getLevel() instanceof ServerLevel level) {
            SolarEvent state = SolarEvent.get(level);
            // A second start or freeze while the event is active is refused, so the direction
            // cannot be flipped mid-event without a stop first.
            if (state.active) {
                src.sendFailure(Component.literal("The event is already running. Use /herecomesthesun stop first."));
                return 0;
            }
            state.direction = direction;
            // This is set to 0 to match the rule reset below, so the first tick does not read the
            // zeroed rule as an external edit.
            state.lastPublished = 0;
            state.active = true;
            state.elapsed = 0;
            // Meteor intervals are measured from this tick.
            state.lastMeteor = level.getGameTime();
            state.setDirty();
            level.getGameRules().set(ExpandiumModGameRules.PROXIMITY_TO_SUN, 0, level.getServer());
            src.sendSuccess(() -> Component.literal(direction < 0
                    ? "The sun is retreating. Winter is coming. (factor: " + state.factor + ")"
                    : "☀ The sun is coming. Good luck. (factor: " + state.factor + ")"), true);
            return 1;
        }
        return 0;
    }

    private static int stopEvent(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        if (src.getLevel() instanceof ServerLevel level) {
            SolarEvent state = SolarEvent.get(level);
            if (!state.active) {
                src.sendFailure(Component.literal("The event is not currently running."));
                return 0;
            }
            state.active = false;
            state.elapsed = 0;
            state.setDirty();
            // The rule is zeroed only after deactivation, and tick returns early for an inactive
            // state, so the reset is never seen as an edit.
            level.getGameRules().set(ExpandiumModGameRules.PROXIMITY_TO_SUN, 0, level.getServer());
            src.sendSuccess(() -> Component.literal("☀ The sun has been calmed. The event is over."), true);
            return 1;
        }
        return 0;
    }

    private static int changeFactorCommand(CommandContext<CommandSourceStack> ctx) {
        double newFactor = DoubleArgumentType.getDouble(ctx, "factor");
        ServerLevel level = ctx.getSource().getLevel();
        SolarEvent state = SolarEvent.get(level);
        // This works whether or not the event is running. The argument floor is 1.01, and values
        // above 100 are stored as 100, so 250 becomes 100.
        state.factor = Math.min(100, newFactor);
        state.setDirty();
        ctx.getSource().sendSuccess(() -> Component.literal("Change factor set to " + state.factor + "."), true);
        return 1;
    }

    public static void tick(ServerLevel world) {
        // With oddities.sun off, the event state is left untouched rather than stopped.
        if (!ExpandiumConfig.enabled("oddities.sun")) return;
        SolarEvent state = SolarEvent.get(world);
        if (!state.active) return;
        int manual = world.getGameRules().get(ExpandiumModGameRules.PROXIMITY_TO_SUN);

        // Whether the rule has been edited by an external actor (anyone but the event maintains the value)
        boolean externallyChanged = state.lastPublished != Integer.MIN_VALUE && manual != state.lastPublished;
        boolean directionReversed = (state.direction > 0 && manual < 0) || (state.direction < 0 && manual > 0); // From a positively oriented state to a negative one or reverse
        // On either condition the event is deactivated without touching the rule, so the edited
        // value stays in place.
        if (externallyChanged || directionReversed) {
            state.active = false;
            state.setDirty();
            return;
        }

        state.elapsed += 1;
        state.setDirty();
        long worldTick = world.getGameTime();
        double heat = SolarEvent.heat(world);
        // Rounding is away from zero, so any nonzero heat shows at least 1 or -1: 2.3 becomes 3
        // and -2.3 becomes -3.
        int displayLevel = (int) (heat < 0 ? Math.floor(heat) : Math.ceil(heat));
        // This is recorded before the rule is written, so the next tick compares the rule against
        // this exact value.
        state.lastPublished = displayLevel;
        if (world.getGameRules().get(ExpandiumModGameRules.PROXIMITY_TO_SUN) != displayLevel) world.getGameRules().set(ExpandiumModGameRules.PROXIMITY_TO_SUN, displayLevel, world.getServer());
        if (displayLevel >= 100) {
            int intervalTicks = meteorIntervalTicks(displayLevel);
            if (worldTick - state.lastMeteor >= intervalTicks) {
                state.lastMeteor = worldTick;
                for (Player player : world.players()) spawnMeteor(world, player.getX(), player.getY(), player.getZ()); // Meteors have no idea who they're targeting!
            }
        }
    }

    // Log-space interpolation between anchors. Below the first anchor the interval is constant; above the last it stays at 300 ticks.
    private static int meteorIntervalTicks(int level) {
        // The anchors pair levels 5, 250 and 10000 with 1500, 600 and 300 ticks. Interpolating the
        // logarithms makes the interval fall geometrically between anchors.
        double[] lvls = {5, 250, 10_000};
        double[] tiks = {1_500, 600, 300};
        if (level <= lvls[0]) return (int) tiks[0];
        if (level >= lvls[lvls.length - 1]) return (int) tiks[tiks.length - 1];
        for (int i = 0; i < lvls.length - 1; i++) {
            if (level <= lvls[i + 1]) {
                // Worked example at level 100: t = 95/245 ≈ 0.388, which gives 1500 × 0.4^0.388 ≈
                // 1051 ticks. Level 250 gives exactly 600.
                double t = (level - lvls[i]) / (lvls[i + 1] - lvls[i]);
                return Math.max(300, (int) Math.round(Math.exp(Math.log(tiks[i]) + t * (Math.log(tiks[i + 1]) - Math.log(tiks[i])))));
            }
        }
        return 300;
    }

    private static void spawnMeteor(LevelAccessor world, double x, double y, double z) {
        if (world instanceof ServerLevel serverLevel) {
            // Each meteorite appears 50 blocks above the player, with X and Z offsets drawn
            // independently from -100 to 100 inclusive, using a fresh RandomSource for each draw.
            Entity meteorite = ExpandiumModEntities.METEORITE_PROJECTILE.spawn(serverLevel, BlockPos.containing(x + Mth.nextInt(RandomSource.create(), -100, 100), y + 50, z + Mth.nextInt(RandomSource.create(), -100, 100)), EntitySpawnReason.MOB_SUMMONED);
            // spawn can return null, so velocity is zeroed only on an entity that was actually
            // created.
            if (meteorite != null) meteorite.setDeltaMovement(0, 0, 0);
        }
    }
}
