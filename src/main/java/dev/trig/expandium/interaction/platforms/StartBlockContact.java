/*
 * Starts a per-player run timer when a player touches a start block, then shows a live action-bar
 * line with total time, time since the last checkpoint, checkpoint count and deaths. All run state
 * lives in public static maps keyed by player UUID, and execute resets them together on each
 * start. A static initializer registers the per-tick HUD update and a damage filter that cancels
 * fall damage for any player with an entry in timerStartMs. The HUD appears only after a start
 * touch and stops once that player's timerStartMs entry is gone.
 */
package dev.trig.expandium.interaction.platforms;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class StartBlockContact {

    public static boolean eventResult = true;

    // checkpoint tracking — all keyed by player UUID via ConcurrentHashMap
    public static final Map<UUID, Long>          timerStartMs         = new ConcurrentHashMap<>();
    public static final Map<UUID, BlockPos>      lastCheckpoint       = new ConcurrentHashMap<>();  // set when timer starts
    public static final Map<UUID, Integer>       checkpointCount      = new ConcurrentHashMap<>();
    /**
     * Each start puts a fresh empty concurrent set here, so groups visited in a previous run do
     * not carry over.
     */
    public static final Map<UUID, Set<Long>>     visitedCheckpointGroups = new ConcurrentHashMap<>();
    public static final Map<UUID, Long>          lastStartActivation  = new ConcurrentHashMap<>();
    /**
     * execute only reads this, to ignore start touches less than DEATH_COOLDOWN_MS after the
     * recorded death time.
     */
    public static final Map<UUID, Long>          lastDeathMs          = new ConcurrentHashMap<>(); // for death cooldown
    public static final Map<UUID, Long>          lastCheckpointMs     = new ConcurrentHashMap<>(); // for split timer
    public static final Map<UUID, Integer>       deathCount           = new ConcurrentHashMap<>();

    private static final long DEATH_COOLDOWN_MS = 3000L; // 3 second grace period after death

    static {
        // register server tick event to update hud timers
        ServerTickEvents.END_SERVER_TICK.register(StartBlockContact::tickTimer);

        // prevent player from taking fall damage while timer is running
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((livingEntity, source, amount) -> {
            // Returning false from ALLOW_DAMAGE cancels the hit; non-players and non-fall damage
            // fall through to true.
            if (livingEntity instanceof ServerPlayer player) {
                if (source.is(DamageTypes.FALL)) {
                if (timerStartMs.containsKey(player.getUUID())) {
                    return false; // suppress all fall damage while timing
                }
            }
            }
            return true;
        });
    }

    private static void tickTimer(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            UUID uuid = player.getUUID();
            Long start = timerStartMs.get(uuid);
            if (start == null) continue;

            long now = System.currentTimeMillis();
            long totalMs  = now - start;
            // With no recorded checkpoint time the split falls back to the start, so before the
            // first checkpoint the split equals the total.
            long splitMs  = now - lastCheckpointMs.getOrDefault(uuid, start);
            int cpCount   = checkpointCount.getOrDefault(uuid, 0);
            int deaths    = deathCount.getOrDefault(uuid, 0);

            // The true flag sends the line to the action bar, and each tick's message replaces the
            // last.
            player.sendSystemMessage(buildHud(totalMs, splitMs, cpCount, deaths), true);
        }
    }

    public static Component buildHud(long totalMs, long splitMs, int cpCount, int deaths) {
        String total = formatMs(totalMs);
        String split = formatMs(splitMs);

        String cpStr    = "Checkpoint " + cpCount;
        // Keeps the singular for exactly one death, e.g. 0 gives "0 deaths" and 1 gives "1 death".
        String deathStr = deaths == 1 ? "1 death" : deaths + " deaths";

        // The § pairs are Minecraft formatting codes that colour each section of the line.
        return Component.literal(
            "§e⏱ " + total +
            "  §7|  §a✔ " + cpStr +
            "  §7|  §b↻ " + split +
            "  §7|  §c☠ " + deathStr
        );
    }

    /**
     * Minutes are not capped at 59, so 4,500,000 ms formats as "75:00.000".
     */
    public static String formatMs(long ms) {
        long minutes = ms / 60000;
        long seconds = (ms % 60000) / 1000;
        // Example: 125432 ms gives 2 minutes, 125432 % 60000 = 5432 so 5 seconds, and 432 ms,
        // formatted "02:05.432".
        long millis  = ms % 1000;
        return String.format("%02d:%02d.%03d", minutes, seconds, millis);
    }

    public static void execute(Level world, BlockPos pos, Entity entity) {
        if (entity == null) return;
        if (entity instanceof ServerPlayer player) {
            if (world.isClientSide()) return;

            UUID uuid = player.getUUID();
            long now = System.currentTimeMillis();

            // 3 sec death cooldown
            Long lastDeath = lastDeathMs.get(uuid);
            // The check runs before the debounce timestamp is written, so a touch rejected here
            // does not delay the next accepted one.
            if (lastDeath != null && now - lastDeath < DEATH_COOLDOWN_MS) {
                return;
            }

            // debounce
            Long lastStart = lastStartActivation.get(uuid);
            // Contact fires repeatedly while the player stands on the block, so this limits
            // restarts to at most one per second.
            if (lastStart != null && now - lastStart < 1000L) {
                return;
            }
            lastStartActivation.put(uuid, now);

            // Split and total both start from the same instant, and the start block position
            // becomes the stored checkpoint.
            timerStartMs.put(uuid, now);
            lastCheckpointMs.put(uuid, now);
            lastCheckpoint.put(uuid, pos);
            checkpointCount.put(uuid, 0);
            visitedCheckpointGroups.put(uuid, ConcurrentHashMap.newKeySet());
            deathCount.put(uuid, 0);

            player.sendSystemMessage(
                Component.literal("§a▶ §fTimer started! Good luck, " + player.getName().getString() + "!")
            );
        }
    }
}
