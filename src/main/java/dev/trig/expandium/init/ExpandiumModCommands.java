/*
 * Registers the mod's command classes with Fabric's command registration event, so their commands
 * are added to the dispatcher each time that event fires.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.command.HealCommand;
import dev.trig.expandium.command.HereComesTheSunCommand;
import dev.trig.expandium.command.RisingLava;
import dev.trig.expandium.command.SethealthCommand;
import dev.trig.expandium.command.UtilityCommands;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class ExpandiumModCommands {
	public static void load() {
		// This call runs once, directly when load() runs, and not inside the registration callback
		// below.
		RisingLava.load();

		CommandRegistrationCallback.EVENT.register((dispatcher, commandBuildContext, environment) -> {
			HealCommand.register(dispatcher, commandBuildContext, environment);
			UtilityCommands.register(dispatcher);
			RisingLava.register(dispatcher);
			SethealthCommand.register(dispatcher, commandBuildContext, environment);
			HereComesTheSunCommand.register(dispatcher, commandBuildContext, environment);
		});
	}
}
