/*
 * Connects BlackHoleDiagnostics to client events. Entity load and unload events are forwarded to
 * it. At the end of each client tick it receives the current level and that level's renderable
 * entities; this step is skipped while no level is loaded.
 */
package dev.trig.expandium.client.renderer;

import dev.trig.expandium.world.blackhole.BlackHoleDiagnostics;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class BlackHoleDiagnosticsClient {
    private static boolean registered;

    public static void load() {
        // The guard means repeated calls never register the listeners a second time.
        if (registered) {
            return;
        }
        registered = true;
        ClientEntityEvents.ENTITY_LOAD.register(BlackHoleDiagnostics::loaded);
        ClientEntityEvents.ENTITY_UNLOAD.register(BlackHoleDiagnostics::unloaded);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.level != null) {
                BlackHoleDiagnostics.tick(client.level, client.level.entitiesForRendering());
            }
        });
    }
}
