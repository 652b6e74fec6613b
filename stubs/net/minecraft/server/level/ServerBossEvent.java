// Stand-in for Minecraft's ServerBossEvent: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** Prints `[bossbar <player>] <name> <progress>` when shown or changed for a player, `... removed` when hidden. */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        super(id, name, color, overlay);
    }

    @Override
    public void setProgress(float progress) {
        if (progress != this.progress) {
            super.setProgress(progress);
            players.forEach(this::show);
        }
    }

    @Override
    public void setName(Component name) {
        if (!name.equals(this.name)) {
            super.setName(name);
            players.forEach(this::show);
        }
    }

    public void addPlayer(ServerPlayer player) {
        // Shows the bar whenever the player is newly added, since this stub has no visible flag,
        // and prints a line where the game sends a boss bar packet.
        if (players.add(player)) {
            show(player);
        }
    }

    public void removeAllPlayers() {
        for (ServerPlayer player : players) {
            print(player, "removed");
        }
        players.clear();
    }

    private void show(ServerPlayer player) {
        print(player, String.format(Locale.ROOT, "%.2f", progress));
    }

    private void print(ServerPlayer player, String what) {
        System.out.println("[bossbar " + player.getScoreboardName() + "] " + name.getString() + " " + what);
    }
}
