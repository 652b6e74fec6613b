/*
 * Registers the operator-only /blackhole command tree: debug diagnostics, spawn, remove, clear,
 * pause, resume, info and five multiplier setters. Most subcommands act on the BlackHoleEntity
 * nearest the command source, found by scanning every entity in the source's level; when none
 * exists, missing reports a failure and the command returns 0. Success messages go through
 * feedback, which also broadcasts to other operators and returns 1. info builds a multi-line
 * coloured chat component from the hole's getters and BlackHolePhysics budgets, formatting figures
 * with number.
 */
package dev.trig.expandium.world.blackhole;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.permissions.Permissions;

/** Operator controls: adjustable real parameters with clear in-game feedback. */
public final class BlackHoleCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission requirement sits on the root literal, so it gates every subcommand below
        // it.
        var root = Commands.literal("blackhole").requires(s -> s.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER));
        root.then(Commands.literal("debug")
                .then(Commands.literal("start").executes(c -> {
                    BlackHoleDiagnostics.start(c.getSource().getLevel());
                    return feedback(c.getSource(), "3-minute debris diagnostics started. See latest.log (BH DEBUG).");
                }))
                .then(Commands.literal("stop").executes(c -> {
                    BlackHoleDiagnostics.stop(c.getSource().getLevel());
                    return feedback(c.getSource(), "Debris diagnostics stopped.");
                }))
                .then(Commands.literal("locate").executes(c -> {
                    var source = c.getSource(); var hole = nearest(source);
                    if (hole == null) return missing(source);
                    // Each line is sent separately and not broadcast; an empty result returns 0.
                    var lines = BlackHoleDiagnostics.locateNow(source.getLevel(), hole, source.getPosition());
                    for (String line : lines) source.sendSuccess(() -> Component.literal(line), false);
                    return lines.isEmpty() ? 0 : 1;
                })));
        // With no position given, the hole is spawned four blocks above the source.
        root.then(Commands.literal("spawn")
                .executes(c -> spawn(c.getSource(), c.getSource().getPosition().add(0, 4, 0)))
                .then(Commands.argument("position", Vec3Argument.vec3())
                .executes(c -> spawn(c.getSource(), Vec3Argument.getVec3(c, "position")))));
        root.then(Commands.literal("remove").executes(c -> {
            var h = nearest(c.getSource()); if (h == null) return missing(c.getSource());
            h.discard(); return feedback(c.getSource(), "Removed nearest black hole.");
        }));
        root.then(Commands.literal("clear").executes(c -> {
            // Entities are gathered first and discarded afterwards, so nothing is removed while
            // the level's entity collection is being iterated.
            var source = c.getSource(); var removed = new ArrayList<net.minecraft.world.entity.Entity>();
            for (var e : source.getLevel().getAllEntities()) if (e instanceof BlackHoleEntity || e instanceof BlackHoleDebris || e instanceof BlackHoleChunk) removed.add(e);
            removed.forEach(net.minecraft.world.entity.Entity::discard);
            return feedback(source, "Removed " + removed.size() + " black holes/debris in this dimension.");
        }));
        root.then(Commands.literal("pause").executes(c -> {var h = nearest(c.getSource()); if (h == null) return missing(c.getSource()); h.pause(true); return feedback(c.getSource(), "Paused nearest black hole.");}));
        root.then(Commands.literal("resume").executes(c -> {var h = nearest(c.getSource()); if (h == null) return missing(c.getSource()); h.pause(false); return feedback(c.getSource(), "Resumed nearest black hole.");}));
        root.then(Commands.literal("info").executes(c -> {var h = nearest(c.getSource()); if (h == null) return missing(c.getSource()); c.getSource().sendSuccess(() -> info(h), false); return 1;}));
        // One handler serves all five literals; the loop variable name is captured per iteration
        // and passed to setMultiplier as the key. doubleArg(0D) rejects negatives but allows zero.
        for (String name : new String[]{"size", "strength", "range", "rate", "growth"}) {
            root.then(Commands.literal(name).then(Commands.argument("multiplier", DoubleArgumentType.doubleArg(0D))
                    .executes(c -> {var h = nearest(c.getSource()); if (h == null) return missing(c.getSource());
                        double v = DoubleArgumentType.getDouble(c, "multiplier");
                        // Non-finite values are turned away before they reach setMultiplier.
                        if (!Double.isFinite(v)) {c.getSource().sendFailure(Component.literal("Use a finite multiplier.")); return 0;}
                        h.setMultiplier(name, v);
                        // The reply echoes range and erosion radius read after the change, so the
                        // effect is visible at once.
                        return feedback(c.getSource(), "Black hole " + name + " multiplier = " + v
                                + "x (1 = normal). Range: " + h.range() + " blocks; erosion radius: "
                                + h.terrainRadius() + " blocks.");
                    })));
        }
        dispatcher.register(root);
    }

    private static int spawn(CommandSourceStack source, net.minecraft.world.phys.Vec3 pos) {
        // The cap of 80 counts only loaded holes in this dimension.
        int loaded = 0; for (var e : source.getLevel().getAllEntities()) if (e instanceof BlackHoleEntity) loaded++;
        if (loaded >= 80) {source.sendFailure(Component.literal("Limit: 80 loaded black holes per dimension.")); return 0;}
        // getChunkNow does not load chunks, so a null result means the target chunk is not loaded.
        // Coordinates are floored before the shift: x = -0.5 floors to -1, which is chunk -1.
        if (!source.getLevel().getWorldBorder().isWithinBounds(BlockPos.containing(pos))
                || source.getLevel().getChunkSource().getChunkNow((int) Math.floor(pos.x) >> 4,
                (int) Math.floor(pos.z) >> 4) == null) {
            source.sendFailure(Component.literal("Choose a position in a loaded chunk inside the world border.")); return 0;
        }
        var h = new BlackHoleEntity(BlackHoleFeature.HOLE, source.getLevel()); h.setPos(pos);
        // If the level refuses the entity, the command fails without a message.
        if (!source.getLevel().addFreshEntity(h)) return 0;
        return feedback(source, "Spawned black hole. Use /blackhole size, strength, range, rate, growth (multipliers), pause, remove or clear.");
    }

    private static BlackHoleEntity nearest(CommandSourceStack source) {
        // Squared distances rank the same as real distances without a square root; on a tie the
        // first hole found wins.
        BlackHoleEntity best = null; double bd = Double.MAX_VALUE;
        for (var e : source.getLevel().getAllEntities()) if (e instanceof BlackHoleEntity h) {
            double d = h.distanceToSqr(source.getPosition()); if (d < bd) {bd = d; best = h;}
        }
        return best;
    }
    /**
     * Values from 1e9 up or nonzero values under 0.01 use "%.2e", so 0.004 prints 4.00e-03. Others
     * get comma grouping and up to two decimals with ROOT symbols, so 12345.678 prints 12,345.68
     * and 0 prints 0.
     */
    private static String number(double value) {
        // Very large and very small non-zero values use scientific notation instead of rounding.
        if (Math.abs(value) >= 1.0E9 || (value != 0D && Math.abs(value) < 0.01)) {
            return String.format(Locale.ROOT, "%.2e", value);
        }
        DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return format.format(value);
    }

    private static MutableComponent value(String text) {
        return Component.literal(text).withStyle(ChatFormatting.AQUA);
    }

    /** Appends a labelled row; an empty label continues the previous row with an indent. */
    private static void line(MutableComponent output, String label, String text) {
        // The empty-label case puts a two-space indent on a new line, so the last info row reads
        // as a continuation of the one before.
        output.append(Component.literal(label.isEmpty() ? "\n  " : "\n" + label + ": ")
                .withStyle(ChatFormatting.GRAY)).append(value(text));
    }

    private static MutableComponent info(BlackHoleEntity hole) {
        var output = Component.empty().append(Component.literal("Black hole")
                .withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD))
                .append(Component.literal(hole.paused() ? " • Paused" : " • Active")
                .withStyle(hole.paused() ? ChatFormatting.YELLOW : ChatFormatting.GREEN));

        line(output, "Visible radius", number(hole.size()) + " m"
                + "  |  Gravity scale: " + number(hole.gravityRadius()));
        line(output, "Strength", number(hole.strength()) + "  |  Absorbed mass: "
                + number(hole.mass()));
        // %,d with Locale.ROOT groups thousands with commas whatever the server locale.
        line(output, "Consumed", String.format(Locale.ROOT, "%,d blocks  ·  %,d entities",
                hole.swallowedBlocks(), hole.swallowedEntities()));
        line(output, "Crater radius", number(hole.craterRadius()) + " m  |  Erosion radius: "
                + number(hole.terrainRadius()) + " m");
        line(output, "Pull reach", "Entities " + number(hole.range()) + " m"
                + "  ·  Blocks " + number(hole.blockRange()) + " m");

        // budget is computed once because it feeds both the Extraction row and the cap on the
        // Groups row.
        int budget = BlackHolePhysics.extractionBudget(hole.gravityRadius());
        // Multiplying by 20 turns a per-tick rate into per-second, assuming 20 ticks per second:
        // rate 0.5 with scale 2 gives 20 blocks/s.
        line(output, "Extraction", number(hole.rate() * BlackHolePhysics
                .extractionScale(hole.gravityRadius()) * 20D) + " blocks/s target"
                + "  ·  " + budget + "/tick budget");
        line(output, "Terrain work", hole.terrainStatus());
        // clusterLimit is raised to at least 64 and then capped by budget, so a budget of 40 shows
        // 40 despite the floor.
        line(output, "Groups", Math.min(budget, Math.max(64,
                BlackHolePhysics.clusterLimit(hole.gravityRadius(), hole.strength())))
                + " blocks maximum  ·  " + BlackHolePhysics.activeLayers(hole.gravityRadius())
                + " active layers");
        line(output, "Debris slots", BlackHolePhysics.innerDebrisBudget(hole.gravityRadius())
                + " inner  ·  " + BlackHolePhysics.outerDebrisBudget(hole.gravityRadius())
                + " slow outer  ·  " + hole.cleanupReserve() + " inner slots reserved for crater cleanup");
        line(output, "Multipliers", "Size " + number(hole.multiplier("size")) + "×"
                + "  ·  Strength " + number(hole.multiplier("strength")) + "×"
                + "  ·  Range " + number(hole.multiplier("range")) + "×");
        // Carries the remaining two multipliers on an indented second row.
        line(output, "", "Rate " + number(hole.multiplier("rate")) + "×"
                + "  ·  Growth " + number(hole.multiplier("growth")) + "×");
        return output;
    }
    private static int missing(CommandSourceStack s) {s.sendFailure(Component.literal("No loaded black hole in this dimension.")); return 0;}
    /**
     * Passing true also broadcasts the message to other operators; the returned 1 marks the
     * command as successful.
     */
    private static int feedback(CommandSourceStack s, String text) {s.sendSuccess(() -> Component.literal(text), true); return 1;}
}
