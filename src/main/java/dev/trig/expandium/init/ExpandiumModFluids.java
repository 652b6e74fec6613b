/*
 * Creates and registers the mod's three fluids, each as a source and a flowing variant, and stores
 * each registered instance in a public static field that stays null until load() runs.
 * clientLoad() is a separate client-only step that hands each fluid class its own client setup.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.fluid.ClassicWaterFluid;
import dev.trig.expandium.fluid.MarioLavaFluid;
import dev.trig.expandium.fluid.MarioWaterFluid;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public class ExpandiumModFluids {
	public static FlowingFluid MARIO_LAVA;
	public static FlowingFluid FLOWING_MARIO_LAVA;
	public static FlowingFluid MARIO_WATER;
	public static FlowingFluid FLOWING_MARIO_WATER;
	public static FlowingFluid CLASSIC_WATER;
	public static FlowingFluid FLOWING_CLASSIC_WATER;

	public static void load() {
		MARIO_LAVA         = register("mario_lava",          MarioLavaFluid.Source::new);
		FLOWING_MARIO_LAVA = register("flowing_mario_lava", MarioLavaFluid.Flowing::new);
		MARIO_WATER        = register("mario_water",         MarioWaterFluid.Source::new);
		FLOWING_MARIO_WATER= register("flowing_mario_water",MarioWaterFluid.Flowing::new);
		CLASSIC_WATER         = register("classic_water",          ClassicWaterFluid.Source::new);
		FLOWING_CLASSIC_WATER= register("flowing_classic_water",ClassicWaterFluid.Flowing::new);
	}

	@Environment(EnvType.CLIENT)
	public static void clientLoad() {
		MarioLavaFluid.clientLoad();
		MarioWaterFluid.clientLoad();
		ClassicWaterFluid.clientLoad();
	}

	/**
	 * Calls the supplier once, registers that instance under expandium:<registryname> and returns
	 * it with its concrete type, so load() can assign a Source or Flowing directly to a
	 * FlowingFluid field.
	 */
	private static <F extends Fluid> F register(String registryname, Supplier<F> supplier) {
		return Registry.register(BuiltInRegistries.FLUID, Identifier.fromNamespaceAndPath("expandium", registryname), supplier.get());
	}
}
