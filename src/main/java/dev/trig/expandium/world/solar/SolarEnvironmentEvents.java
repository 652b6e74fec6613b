/*
 * Hooks the solar scheduler into the end of every server tick, and clears the scheduler's and
 * SolarHeating's runtime state once the server stops.
 */
package dev.trig.expandium.world.solar;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class SolarEnvironmentEvents {
    public SolarEnvironmentEvents() {
        ServerTickEvents.END_SERVER_TICK.register(SolarEnvironmentScheduler::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            SolarEnvironmentScheduler.clear();
            SolarHeating.clearRuntime();
        });
    }
}
