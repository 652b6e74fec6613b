package dev.trig.expandium.interaction.platforms;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class KillBlockContact {

    public static boolean eventResult = true;

    public static void execute(ServerPlayer player) {
        UUID uuid = player.getUUID();
        // a death during a timed run counts on the hud and starts the start block's death cooldown
        if (StartBlockContact.timerStartMs.containsKey(uuid)) {
            StartBlockContact.deathCount.merge(uuid, 1, Integer::sum);
            StartBlockContact.lastDeathMs.put(uuid, System.currentTimeMillis());
        }
        player.kill(player.level());
    }
}
