// Stand-in for Minecraft's BossEvent: plain host state for the mod, not the game's code.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/** Name and progress, which ServerBossEvent prints; colour and overlay are not shown here. */
public abstract class BossEvent {
    protected Component name;
    protected float progress = 1.0F;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setColor(BossBarColor color) {
    }

    public void setOverlay(BossBarOverlay overlay) {
    }

    public enum BossBarColor {
        RED, GREEN, YELLOW, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_20
    }
}
