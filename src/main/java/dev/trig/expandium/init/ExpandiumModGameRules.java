/*
 * Registers one integer game rule, defaulting to 0 in the MISC category, and makes an older id
 * resolve to it. It then runs the legacy alias and command setup.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.command.SunProximityCommand;

import net.fabricmc.fabric.api.event.registry.FabricRegistry;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;

public class ExpandiumModGameRules {
	public static GameRule<Integer> PROXIMITY_TO_SUN;
	public static GameRule<Integer> MICROWAVE;

	public static void load() {
		// New canonical game rule name
		Identifier id = Identifier.fromNamespaceAndPath("expandium", "proximity_to_sun");

		PROXIMITY_TO_SUN = GameRuleBuilder
				.forInteger(0)
				.category(GameRuleCategory.MISC)
				.buildAndRegister(id);

		// Legacy name refers to the same rule through a registry alias.
		MICROWAVE = PROXIMITY_TO_SUN;
		((FabricRegistry) BuiltInRegistries.GAME_RULE)
				.addAlias(Identifier.fromNamespaceAndPath("expandium", "microwave"), id);

		// These two loaders run only after the rule has been registered and assigned, so both
		// static fields are non-null by the time they execute.
		LegacyFrozenAliases.load();

		SunProximityCommand.load();
	}
}
