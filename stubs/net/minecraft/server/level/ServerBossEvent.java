// Stand-in for Minecraft's ServerBossEvent: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** Prints `[bossbar <player>] <name> <progress>` when shown or changed for a player, `... removed` when hidden. */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this(UUID.randomUUID(), name, color, overlay);
    }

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
        if (players.add(player)) {
            show(player);
        }
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) {
            hide(player);
        }
    }

    public void removeAllPlayers() {
        for (ServerPlayer player : players) {
            hide(player);
        }
        players.clear();
    }

    public Collection<ServerPlayer> getPlayers() {
        return Collections.unmodifiableSet(players);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (visible != this.visible) {
            this.visible = visible;
            for (ServerPlayer player : players) {
                if (visible) {
                    show(player);
                } else {
                    print(player, "removed");
                }
            }
        }
    }

    private void show(ServerPlayer player) {
        if (visible) {
            print(player, String.format(Locale.ROOT, "%.2f", progress));
        }
    }

    private void hide(ServerPlayer player) {
        if (visible) {
            print(player, "removed");
        }
    }

    private void print(ServerPlayer player, String what) {
        System.out.println("[bossbar " + player.getScoreboardName() + "] " + name.getString() + " " + what);
    }
}
