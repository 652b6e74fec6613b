// Stand-in for Fabric API's EntityTrackingEvents: plain array-backed host events for the mod.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class EntityTrackingEvents {
    private EntityTrackingEvents() { }

    /** Fired by the host when a player starts seeing an entity (plain: on spawn and on join). */
    public static final Event<StartTracking> START_TRACKING = EventFactory.createArrayBacked(StartTracking.class,
            listeners -> (entity, player) -> { for (StartTracking l : listeners) l.onStartTracking(entity, player); });

    @FunctionalInterface
    public interface StartTracking { void onStartTracking(Entity trackedEntity, ServerPlayer player); }
}
