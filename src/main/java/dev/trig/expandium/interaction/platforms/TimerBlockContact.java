/*
 * Runs a ten-second countdown between groups of touching timer blocks: stepping onto one group
 * starts a countdown shown in a boss bar, stepping onto a different group before it ends stops it,
 * and letting it run out calls KillBlockContact.execute on the player. A group is identified by
 * the smallest packed position found by a flood fill from the block under the player. onTimerBlock
 * makes a contact count once until the player steps off, and stopCooldownUntil ignores contacts
 * for 750 ms after a stop. A single end-of-tick listener, registered on the first trigger, clears
 * these flags, counts down and updates the bar.
 */
package dev.trig.expandium.interaction.platforms;

import dev.trig.expandium.block.TimerBlockBlock;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.bossevents.CustomBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class TimerBlockContact {

    public static boolean eventResult = true;

    /**
     * 200 ticks is ten seconds at the server's 20 ticks per second, matching the bar's starting
     * text.
     */
    private static final int COUNTDOWN_TICKS = 200;
    private static final long STOP_COOLDOWN_MS = 750L;

    /**
     * Remaining countdown ticks per player; a key here means the player has a running timer.
     */
    private static final Map<UUID, Integer> activeTimers = new HashMap<>();
    private static final Map<UUID, CustomBossEvent> bossBars = new HashMap<>();
    private static final Map<UUID, Long> startGroupId = new HashMap<>();
    private static final Set<UUID> onTimerBlock = new HashSet<>();
    private static final Map<UUID, Long> stopCooldownUntil = new HashMap<>();
    private static boolean listenerRegistered = false;

    /**
     * Only the overloads that receive an entity act; the others do nothing.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) { trigger(world, entity); }
    public static void execute(LevelAccessor world, double x, double y, double z) {}
    public static void execute(Level world, double x, double y, double z, Entity entity) { trigger(world, entity); }
    public static void execute(Level world, double x, double y, double z) {}
    public static void execute() {}

    private static void trigger(LevelAccessor world, Entity entity) {
        if (world.isClientSide()) return;
        if (!(entity instanceof ServerPlayer player)) return;
        // The cast is needed because the group search takes a Level.
        if (!(world instanceof Level level)) return;

        UUID uuid = player.getUUID();
        long now = System.currentTimeMillis();

        // a timer was stopped recently — ignore steps until the cooldown expires
        Long cooldownUntil = stopCooldownUntil.get(uuid);
        if (cooldownUntil != null && now < cooldownUntil) return;

        // already standing on a timer block — block re-fired
        if (onTimerBlock.contains(uuid)) return;
        // The flag is set before the group checks, so even a same-group step counts as being on a
        // block until the player leaves it.
        onTimerBlock.add(uuid);

        BlockPos stepped = entity.blockPosition().below();
        long groupId = getGroupCanonicalId(level, stepped);

        if (activeTimers.containsKey(uuid)) {
            // Stepping onto the group that started the timer leaves it running, so moving across
            // the start platform does not end it.
            if (startGroupId.getOrDefault(uuid, -1L) == groupId) return;

            stopTimer(player, true);
            // The cooldown keeps the finishing step from starting a new timer as soon as the
            // player steps off.
            stopCooldownUntil.put(uuid, now + STOP_COOLDOWN_MS);
        } else {
            startTimer(player, groupId);
        }

        ensureListenerRegistered();
    }

    private static void startTimer(ServerPlayer player, long groupId) {
        UUID uuid = player.getUUID();
        activeTimers.put(uuid, COUNTDOWN_TICKS);
        startGroupId.put(uuid, groupId);

        // The bar id includes the UUID, so each player gets a separate bar.
        CustomBossEvent bar = player.level().getServer().getCustomBossEvents().create(
            player.getRandom(),
            Identifier.withDefaultNamespace("timer_" + uuid),
            Component.literal("§a⏱ 10s — reach the next timer block!")
        );
        bar.setColor(BossEvent.BossBarColor.GREEN);
        bar.setOverlay(BossEvent.BossBarOverlay.NOTCHED_20);
        bar.setProgress(1.0f);
        bar.addPlayer(player);
        bossBars.put(uuid, bar);

        player.sendSystemMessage(Component.literal("§e⏱ Timer started! §fFind the next timer block!"));
    }

    private static void stopTimer(ServerPlayer player, boolean survived) {
        UUID uuid = player.getUUID();
        activeTimers.remove(uuid);
        startGroupId.remove(uuid);
        cleanupBar(player.level().getServer(), uuid);

        if (survived) {
            player.sendSystemMessage(Component.literal("§a✔ §fYou made it in time!"));
        }
    }

    private static void ensureListenerRegistered() {
        if (listenerRegistered) return;
        listenerRegistered = true;

        ServerTickEvents.END_SERVER_TICK.register(srv -> {
            // clear onTimerBlock for players who have stepped off
            onTimerBlock.removeIf(uuid -> {
                ServerPlayer p = srv.getPlayerList().getPlayer(uuid);
                if (p == null) return true;
                return !(p.level().getBlockState(p.blockPosition().below()).getBlock() instanceof TimerBlockBlock);
            });

            // clear expired stop cooldowns
            long now = System.currentTimeMillis();
            stopCooldownUntil.entrySet().removeIf(e -> now >= e.getValue());

            if (activeTimers.isEmpty()) return;

            Iterator<Map.Entry<UUID, Integer>> it = activeTimers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Integer> entry = it.next();
                UUID uuid = entry.getKey();
                int ticks = entry.getValue() - 1;

                ServerPlayer player = srv.getPlayerList().getPlayer(uuid);
                // An offline player's timer is dropped without a kill or cooldown.
                if (player == null) {
                    it.remove();
                    startGroupId.remove(uuid);
                    cleanupBar(srv, uuid);
                    continue;
                }

                if (ticks <= 0) {
                    it.remove();
                    startGroupId.remove(uuid);
                    cleanupBar(srv, uuid);
                    // The cooldown is set before the kill so a timer block reached during the kill
                    // does not start a new countdown.
                    stopCooldownUntil.put(uuid, System.currentTimeMillis() + STOP_COOLDOWN_MS);
                    KillBlockContact.execute(player);
                    continue;
                }

                entry.setValue(ticks);

                CustomBossEvent bar = bossBars.get(uuid);
                if (bar != null) {
                    // Example: 61 ticks gives ceil(3.05) = 4 seconds, shown yellow at progress
                    // 0.305; 60 ticks gives 3 seconds and turns red.
                    int secondsLeft = (int) Math.ceil(ticks / 20.0);
                    float progress = ticks / (float) COUNTDOWN_TICKS;
                    bar.setProgress(progress);

                    if (secondsLeft <= 3) {
                        bar.setColor(BossEvent.BossBarColor.RED);
                        bar.setName(Component.literal("§c⏱ " + secondsLeft + "s — hurry!"));
                    } else if (secondsLeft <= 6) {
                        bar.setColor(BossEvent.BossBarColor.YELLOW);
                        bar.setName(Component.literal("§e⏱ " + secondsLeft + "s — reach the next timer block!"));
                    } else {
                        bar.setName(Component.literal("§a⏱ " + secondsLeft + "s — reach the next timer block!"));
                    }
                }
            }
        });
    }

    /**
     * Breadth-first search over face-adjacent timer blocks, returning the lowest BlockPos.asLong
     * value seen so any block in the same group yields the same id.
     */
    private static long getGroupCanonicalId(Level world, BlockPos start) {
        Set<BlockPos> seen = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();
        queue.add(start);
        seen.add(start);
        long minId = start.asLong();

        // The search stops expanding once 128 positions are seen, bounding the work per step.
        while (!queue.isEmpty() && seen.size() < 128) {
            BlockPos cur = queue.poll();
            long id = cur.asLong();
            if (id < minId) minId = id;

            for (Direction dir : Direction.values()) {
                BlockPos neighbor = cur.relative(dir);
                if (!seen.contains(neighbor) && world.getBlockState(neighbor).getBlock() instanceof TimerBlockBlock) {
                    seen.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }
        return minId;
    }

    private static void cleanupBar(MinecraftServer srv, UUID uuid) {
        // Removing the bar from the map first means a second cleanup for the same player does
        // nothing.
        CustomBossEvent bar = bossBars.remove(uuid);
        if (bar != null) {
            bar.removeAllPlayers();
            srv.getCustomBossEvents().remove(bar);
        }
    }

    /**
     * Unlike an expiry, this stops the timer without a message or a kill.
     */
    public static void cancelTimer(ServerPlayer player) {
        stopTimer(player, false);
        // also start the step cooldown so the next timer block step is ignored briefly
        stopCooldownUntil.put(player.getUUID(), System.currentTimeMillis() + STOP_COOLDOWN_MS);
    }

    public static boolean hasActiveTimer(java.util.UUID uuid) {
        return activeTimers.containsKey(uuid);
    }

}
