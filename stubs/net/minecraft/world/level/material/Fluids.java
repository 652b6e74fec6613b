// Stand-in for Minecraft's Fluids: plain host state for the mod, not the game's code.
package net.minecraft.world.level.material;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new EmptyFluid());
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new WaterFluid.Flowing());
    public static final FlowingFluid WATER = register("water", new WaterFluid.Source());
    public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new LavaFluid.Flowing());
    public static final FlowingFluid LAVA = register("lava", new LavaFluid.Source());

    static {
        // Minecraft fills these tags from data packs when tags load. Here they are bound once, as
        // the class initializes.
        tag(FluidTags.WATER, WATER, FLOWING_WATER);
        tag(FluidTags.LAVA, LAVA, FLOWING_LAVA);
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, name, fluid);
    }

    @SuppressWarnings("unchecked")
    private static void tag(TagKey<Fluid> tag, Fluid... fluids) {
        if (BuiltInRegistries.FLUID instanceof MappedRegistry<?> registry) {
            for (Fluid fluid : fluids) ((MappedRegistry<Fluid>) registry).hostBindTag(tag, fluid);
        }
    }
}
