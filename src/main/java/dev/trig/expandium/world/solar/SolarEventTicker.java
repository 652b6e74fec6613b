/*
 * Hooks the solar logic into the server tick: building an instance registers a listener on the end
 * of each level's tick, and every server level then passes through execute to
 * HereComesTheSunCommand.tick.
 */
package dev.trig.expandium.world.solar;

import dev.trig.expandium.command.HereComesTheSunCommand;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;

public class SolarEventTicker {
    public static boolean eventResult = true;

    public SolarEventTicker() {
        // Nothing is registered until this constructor runs, so an instance must be created once
        // at startup.
        ServerTickEvents.END_LEVEL_TICK.register(level -> {
            if (level instanceof ServerLevel serverLevel) {
                execute(serverLevel);
            }
        });
    }

    public static void execute(ServerLevel level) {
        HereComesTheSunCommand.tick(level);
    }
}
