// Stand-in for Minecraft's PlayerAdvancements: plain host state for the mod, not the game's code.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.criteria()));
    }

    /** Grants the criterion; a completed advancement is announced in chat as vanilla does. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        AdvancementProgress p = getOrStartProgress(advancement);
        boolean wasDone = p.isDone();
        boolean granted = p.grantProgress(criterion);
        if (granted && !wasDone && p.isDone())
            System.out.println("[chat " + player.getScoreboardName() + "] " + player.getScoreboardName() + " has made the advancement [" + advancement.id() + "]");
        return granted;
    }
}
