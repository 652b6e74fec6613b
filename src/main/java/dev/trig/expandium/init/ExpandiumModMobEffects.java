/*
 * Registers three mob effects in the built-in mob effect registry under the "expandium" namespace
 * and keeps the returned holders in static fields. Those fields stay null until load() runs, so it
 * must be called before any code reads them.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.potion.LifelineMobEffect;
import dev.trig.expandium.potion.MeteoriteBoundMobEffect;
import dev.trig.expandium.potion.VulnerabilityMobEffect;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

public class ExpandiumModMobEffects {
	public static Holder<MobEffect> VULNERABILITY;
	public static Holder<MobEffect> LIFELINE;
	public static Holder<MobEffect> METEORITE_BOUND;

	public static void load() {
		// Effects are registered eagerly and exposed through registry holders.
		VULNERABILITY = register("vulnerability", VulnerabilityMobEffect::new);
		LIFELINE = register("lifeline", LifelineMobEffect::new);
		METEORITE_BOUND = register("meteorite_bound", MeteoriteBoundMobEffect::new);
	}

	/**
	 * Calls the supplier once to build the effect and registers it under the id "expandium:" plus
	 * the given name, for example "expandium:lifeline".
	 */
	private static Holder<MobEffect> register(String name, Supplier<MobEffect> supplier) {
		return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.fromNamespaceAndPath("expandium", name), supplier.get());
	}
}
