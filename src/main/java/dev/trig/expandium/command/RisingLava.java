/*
 * Runs a per-level rising-lava event. State holds the saved settings and the fractional lava
 * height, which tick raises once per server tick after a start delay. Each loaded chunk gets a
 * Cursor that climbs one 16x16 layer at a time. A per-level Work queue shares a per-tick check
 * budget round-robin across chunks whose cursor is at or below the current lava top, turning air
 * and replaceable blocks inside a square area into lava. Chunk load and unload events keep the
 * cursors matched to loaded chunks, and the /lavarising commands edit State and restart the
 * cursors on start or a size change.
 */
package dev.trig.expandium.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.trig.expandium.config.ExpandiumConfig;

import java.util.ArrayDeque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Server-saved rising-lava engine with compact persistence and chunk wavefront cursors. */
public final class RisingLava {
    /** Event settings and progress, saved in each level's data storage. */
    public static final class State extends SavedData {
        /**
         * advance and tick act only when running is true and paused is false; stop clears running
         * but leaves paused as it was, and start resets it.
         */
        boolean running = false, paused = false;
        /**
         * speed is in blocks per second, size is the side of the square lava area centred on cx,
         * cz, and height is the fractional lava surface whose floor is the highest layer filled.
         */
        double speed = .05, size = 512, height = -63, cx = 0, cz = 0;
        /**
         * start and max are block Ys, and max holds Integer.MAX_VALUE until state replaces it.
         * delay and remaining count ticks, and budget counts block checks per tick.
         */
        int start = -63, max = Integer.MAX_VALUE, delay = 200, budget = 4096, remaining = 0;

        public State() {}

        /**
         * The argument order matches the codec's field order below, which apply relies on.
         */
        State(boolean running, boolean paused, double speed, double size, double height, double cx, double cz,
                int start, int max, int delay, int budget, int remaining) {
            this.running = running; this.paused = paused; this.speed = speed; this.size = size;
            this.height = height; this.cx = cx; this.cz = cz; this.start = start; this.max = max;
            this.delay = delay; this.budget = budget; this.remaining = remaining;
        }

        /**
         * Every field is optional with the same default as its initialiser, so missing keys load
         * as a fresh State. The speed, size and budget ranges match their command arguments, and
         * delay's 72000 ticks equals the command's 3600 seconds.
         */
        static final Codec<State> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.BOOL.optionalFieldOf("running", false).forGetter(s -> s.running),
                Codec.BOOL.optionalFieldOf("paused", false).forGetter(s -> s.paused),
                Codec.doubleRange(.001, 100).optionalFieldOf("speed", .05).forGetter(s -> s.speed),
                Codec.doubleRange(1, 4096).optionalFieldOf("size", 512D).forGetter(s -> s.size),
                Codec.DOUBLE.optionalFieldOf("height", -63D).forGetter(s -> s.height),
                Codec.DOUBLE.optionalFieldOf("center_x", 0D).forGetter(s -> s.cx),
                Codec.DOUBLE.optionalFieldOf("center_z", 0D).forGetter(s -> s.cz),
                Codec.INT.optionalFieldOf("start_y", -63).forGetter(s -> s.start),
                Codec.INT.optionalFieldOf("max_y", Integer.MAX_VALUE).forGetter(s -> s.max),
                Codec.intRange(0, 72000).optionalFieldOf("delay", 200).forGetter(s -> s.delay),
                Codec.intRange(128, 65536).optionalFieldOf("budget", 4096).forGetter(s -> s.budget),
                Codec.INT.optionalFieldOf("remaining", 0).forGetter(s -> s.remaining)
        ).apply(i, State::new));
    }

    /** A fixed-size cursor, never a per-block data structure: one int column and the level's next Y. */
    private static final class Cursor { int y; int column; boolean queued;
        /**
         * column runs from 0 to 255 over the chunk's layer at Y y. queued records whether the
         * chunk key is already in the Work queue, so enqueue skips it.
         */
        Cursor(int y) { this.y = y; } }

    /** Budget queue contains only chunks needing work for the current lava height. */
    private static final class Work { Map<Long, Cursor> chunks = new LinkedHashMap<>(); ArrayDeque<Long> queue = new ArrayDeque<>(); int lastHeight = Integer.MIN_VALUE; }

    /**
     * Stores State under the expandium:rising_lava id and builds it with the no-argument
     * constructor when a level has none.
     */
    private static final SavedDataType<State> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("expandium", "rising_lava"), State::new, State.CODEC, null);
    /**
     * Work is not saved: it is rebuilt from chunk loads, keyed by level identity, and cleared when
     * the server stops.
     */
    private static final Map<ServerLevel, Work> WORK = new IdentityHashMap<>();
    /**
     * Guards load so the event listeners are registered only once.
     */
    private static boolean loaded;

    static State state(ServerLevel level) {
        State s = level.getDataStorage().computeIfAbsent(TYPE);
        // The first read replaces the unset sentinel with the level's real top, so later maxY
        // checks compare real Ys.
        if (s.max == Integer.MAX_VALUE) { s.max = level.getMaxY(); s.setDirty(); }
        return s;
    }

    /** Consumes the start delay first, then continues from the saved fractional Y. */
    static void advance(State s) {
        // Each call stands for one tick. While remaining is positive it only counts down. After
        // that, height rises by speed/20 per tick and stops at max. For example, speed 0.05 adds
        // 0.0025 per tick, which is 400 ticks per block.
        if (!s.running || s.paused) return;
        if (s.remaining > 0) s.remaining--;
        else s.height = Math.min(s.max, s.height + s.speed / 20.0);
    }

    public static void load() {
        if (loaded) return;
        loaded = true;
        // A loaded chunk always gets a fresh cursor at the start Y, replacing any earlier entry,
        // so its columns are checked again from the bottom.
        ServerChunkEvents.CHUNK_LOAD.register((level, chunk, newChunk) -> { Work w = WORK.computeIfAbsent(level, k -> new Work()); long key = chunk.getPos().pack(); Cursor c = new Cursor(state(level).start); w.chunks.put(key, c); enqueue(w, key, c); });
        // Removing the key from both the map and the queue keeps tick from visiting a chunk that
        // is no longer loaded.
        ServerChunkEvents.CHUNK_UNLOAD.register((level, chunk) -> { Work w = WORK.get(level); if (w != null) { long key = chunk.getPos().pack(); w.chunks.remove(key); w.queue.removeIf(k -> k == key); } });
        ServerTickEvents.END_LEVEL_TICK.register(RisingLava::tick); ServerLifecycleEvents.SERVER_STOPPED.register(server -> WORK.clear());
    }

    /**
     * The queued flag makes the deque behave like a first-in, first-out set of chunk keys.
     */
    private static void enqueue(Work w, long key, Cursor c) { if (!c.queued) { c.queued = true; w.queue.addLast(key); } }

    private static void tick(ServerLevel level) {
        // The config switch is read every tick, so turning it off freezes height, delay and
        // progress without stopping the event.
        if (!ExpandiumConfig.enabled("oddities.rising_lava")) return; State s = state(level);
        // setDirty runs on every active tick because either height or remaining changes each time.
        // The delay check comes after advance, so the tick that ends the delay already does work.
        if (!s.running || s.paused) return; advance(s); s.setDirty(); if (s.remaining > 0) return; // No budget queue work during the pre-flood delay.
        // top is the highest Y to fill this tick: the floor of the fractional height, capped at
        // the level's top. For example, height 12.97 gives 12.
        Work w = WORK.computeIfAbsent(level, k -> new Work()); int top = Math.min((int) Math.floor(s.height), level.getMaxY());
        // A new lava top re-queues every chunk whose cursor is at or below it; only done when Y actually changes.
        if (w.lastHeight != top) { w.lastHeight = top; for (var e : w.chunks.entrySet()) if (e.getValue().y <= top) enqueue(w, e.getKey(), e.getValue()); }
        // Work stops when the budget is spent, the queue empties or about 2 ms pass, whichever
        // comes first; chunks left over stay queued for the next tick.
        long deadline = System.nanoTime() + 2_000_000L; int remaining = s.budget; var pos = new BlockPos.MutableBlockPos();
        while (remaining > 0 && !w.queue.isEmpty() && System.nanoTime() < deadline) {
            // A null cursor means the chunk was unloaded after it was queued. queued is cleared
            // before any skip so a later enqueue can add the chunk again.
            long key = w.queue.removeFirst(); Cursor c = w.chunks.get(key); if (c == null) continue; c.queued = false; ChunkPos cp = ChunkPos.unpack(key);
            // A cursor above top is not re-queued here; the next change of top queues it again.
            if (level.getChunkSource().getChunkNow(cp.x(), cp.z()) == null || c.y > top) continue; // Unloaded or finished chunks are dropped from the queue.
            // Chunks entirely outside the border are marked done up to the current top without touching blocks.
            if (cp.getMaxBlockX() + .5 < s.cx - s.size / 2 || cp.getMinBlockX() + .5 >= s.cx + s.size / 2 || cp.getMaxBlockZ() + .5 < s.cz - s.size / 2 || cp.getMinBlockZ() + .5 >= s.cz + s.size / 2) { c.y = top + 1; c.column = 0; continue; }
            // Each turn gives a chunk at most one full layer of 256 checks before the rest of the
            // queue gets its turn. With a budget of 4096 that is up to 16 chunk layers per tick.
            int count = Math.min(256, remaining);
            // Every step costs one check, even when the block is skipped because it lies below the
            // world or outside the square.
            for (int j = 0; j < count && c.y <= top; j++, remaining--) {
                // column maps to x offset column%16 and z offset column/16. For example, 37 gives
                // x+5, z+2.
                int x = cp.getMinBlockX() + c.column % 16, z = cp.getMinBlockZ() + c.column / 16;
                // Only air or replaceable blocks become lava, and the square test here trims
                // chunks that straddle the edge. Flag 2 is passed without the neighbour-update
                // flag.
                if (c.y >= level.getMinY() && inside(s, x, z)) { pos.set(x, c.y, z); var block = level.getBlockState(pos); if (block.isAir() || block.canBeReplaced()) level.setBlock(pos, Blocks.LAVA.defaultBlockState(), 2); }
                // After column 255 the cursor climbs one layer, so every layer below a cursor's y
                // has been visited.
                if (++c.column == 256) { c.column = 0; c.y++; }
            }
            // An unfinished chunk goes to the back of the queue, behind the chunks waiting for
            // their turn.
            if (c.y <= top) enqueue(w, key, c);
        }
    }

    /**
     * The square is half-open and tested on block centres. With cx 0 and size 512, x from -256 to
     * 255 passes, which is exactly 512 columns.
     */
    static boolean inside(State s, int x, int z) { return x + .5 >= s.cx - s.size / 2 && x + .5 < s.cx + s.size / 2 && z + .5 >= s.cz - s.size / 2 && z + .5 < s.cz + s.size / 2; }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // requires gates the whole tree on gamemaster permission, and a bare /lavarising shows the
        // status.
        var root = Commands.<CommandSourceStack>literal("lavarising").requires(UtilityCommands::allowed).executes(c -> status(c.getSource()));
        root.then(Commands.literal("status").executes(c -> status(c.getSource())));
        root.then(Commands.literal("start").executes(c -> start(c.getSource())));
        // pause and resume set paused from the action name, and stop only clears running, leaving
        // height as it is. All three fail with result 0 when no event is running.
        for (String action : List.of("pause", "resume", "stop")) root.then(Commands.literal(action).executes(c -> { State s = state(c.getSource().getLevel()); if (!s.running) { c.getSource().sendFailure(Component.literal("No rising-lava event is running. Use /lavarising start.")); return 0; } if (action.equals("stop")) s.running = false; else s.paused = action.equals("pause"); s.setDirty(); return status(c.getSource()); }));
        root.then(Commands.literal("speed").then(Commands.argument("blocksPerSecond", DoubleArgumentType.doubleArg(.001, 100)).executes(c -> { State s = state(c.getSource().getLevel()); s.speed = DoubleArgumentType.getDouble(c, "blocksPerSecond"); s.setDirty(); return status(c.getSource()); })));
        // A new size moves the world border to match and restarts every cursor at the start Y, so
        // chunks skipped as outside the old square are checked again.
        root.then(Commands.literal("size").then(Commands.argument("blocks", DoubleArgumentType.doubleArg(1, 4096)).executes(c -> { State s = state(c.getSource().getLevel()); s.size = DoubleArgumentType.getDouble(c, "blocks"); s.setDirty(); border(c.getSource().getLevel(), s); resetWork(c.getSource().getLevel(), s); return status(c.getSource()); })));
        // The start Y is refused while running; a stopped event picks up the new value on its next
        // start.
        root.then(Commands.literal("startY").then(Commands.argument("y", IntegerArgumentType.integer(-2032, 2031)).executes(c -> { State s = state(c.getSource().getLevel()); if (s.running) { c.getSource().sendFailure(Component.literal("Stop the event before changing its starting Y.")); return 0; } s.start = IntegerArgumentType.getInteger(c, "y"); s.setDirty(); return status(c.getSource()); })));
        // max is not clamped to the level here; start clamps it.
        root.then(Commands.literal("maxY").then(Commands.argument("y", IntegerArgumentType.integer(-2032, 2031)).executes(c -> { State s = state(c.getSource().getLevel()); int max = IntegerArgumentType.getInteger(c,"y"); if (max < s.start || (max < s.height && s.running)) { c.getSource().sendFailure(Component.literal("Maximum Y must be at least the starting and current lava levels.")); return 0; } s.max = max; s.setDirty(); return status(c.getSource()); })));
        // Seconds are stored as ticks, so 10 becomes 200, the default.
        root.then(Commands.literal("delay").then(Commands.argument("seconds", IntegerArgumentType.integer(0, 3600)).executes(c -> { State s = state(c.getSource().getLevel()); s.delay = IntegerArgumentType.getInteger(c,"seconds") * 20; s.setDirty(); return status(c.getSource()); })));
        root.then(Commands.literal("budget").then(Commands.argument("checksPerTick", IntegerArgumentType.integer(128, 65536)).executes(c -> { State s = state(c.getSource().getLevel()); s.budget = IntegerArgumentType.getInteger(c,"checksPerTick"); s.setDirty(); return status(c.getSource()); })));
        dispatcher.register(root);
    }

    /**
     * Fresh cursors start unqueued, so clearing the queue first and then enqueueing each cursor
     * gives one entry per chunk. The sentinel lastHeight makes the next tick recompute top and
     * re-scan the map.
     */
    private static void resetWork(ServerLevel level, State s) { Work w = WORK.get(level); if (w != null) { w.queue.clear(); w.lastHeight = Integer.MIN_VALUE; for (var e : w.chunks.entrySet()) { e.setValue(new Cursor(s.start)); enqueue(w, e.getKey(), e.getValue()); } } }
    /**
     * Makes the world border match the lava square's centre and side.
     */
    private static void border(ServerLevel level, State s) { level.getWorldBorder().setCenter(s.cx, s.cz); level.getWorldBorder().setSize(s.size); }
    /**
     * All checks run before any change, so a refused start leaves State untouched. The square is
     * centred on the caller's position, height restarts at the start Y, and remaining gets the
     * full delay.
     */
    static int start(CommandSourceStack source) { ServerLevel level = source.getLevel(); State s = state(level); if (s.running) { source.sendFailure(Component.literal("Already running. Pause/resume it, or stop before restarting.")); return 0; } if (s.start < level.getMinY() || s.start > level.getMaxY() || s.max < s.start) { source.sendFailure(Component.literal("Starting Y must be inside this dimension and not above maxY.")); return 0; } s.max = Math.min(s.max, level.getMaxY()); s.cx = source.getPosition().x; s.cz = source.getPosition().z; s.height = s.start; s.remaining = s.delay; s.running = true; s.paused = false; s.setDirty(); border(level, s); resetWork(level, s); return status(source); }
    /**
     * remaining is shown in seconds with one decimal and delay in whole seconds; the result is
     * always 1.
     */
    static int status(CommandSourceStack source) { State s = state(source.getLevel()); source.sendSuccess(() -> Component.literal(String.format(java.util.Locale.ROOT, "Rising lava: %s | Y %.2f → %d | %.3f blocks/s | border %.0f blocks\nStart Y: %d | start delay: %ds | remaining: %.1fs | budget: %d checks/tick", !s.running ? "stopped" : s.paused ? "paused" : "running", s.height, s.max, s.speed, s.size, s.start, s.delay / 20, s.remaining / 20.0, s.budget)), false); return 1; }
}
