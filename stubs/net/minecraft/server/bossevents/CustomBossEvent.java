// Stand-in for Minecraft's CustomBossEvent: plain host state for the mod, not the game's code.
package net.minecraft.server.bossevents;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.BossEvent;

/** A boss bar made by id (the /bossbar kind); showing and printing are ServerBossEvent's. */
public class CustomBossEvent extends ServerBossEvent {
    public CustomBossEvent(UUID id, Component name) {
        super(id, name, BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS);
    }
}
