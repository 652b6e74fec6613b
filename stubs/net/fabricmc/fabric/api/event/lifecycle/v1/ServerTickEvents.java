// Stand-in for Fabric API's ServerTickEvents: plain array-backed host events for the mod.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Only end-of-tick events exist here; Fabric API also offers start-of-tick ones.
 */
public final class ServerTickEvents {
    private ServerTickEvents() { }

    public static final Event<EndTick> END_SERVER_TICK = EventFactory.createArrayBacked(EndTick.class,
            listeners -> server -> { for (EndTick l : listeners) l.onEndTick(server); });
    public static final Event<EndLevelTick> END_LEVEL_TICK = EventFactory.createArrayBacked(EndLevelTick.class,
            listeners -> level -> { for (EndLevelTick l : listeners) l.onEndTick(level); });

    @FunctionalInterface
    public interface EndTick { void onEndTick(MinecraftServer server); }
    @FunctionalInterface
    public interface EndLevelTick { void onEndTick(ServerLevel level); }
}
