// Stand-in for Fabric API's FluidRenderingRegistry: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.material.Fluid;

public final class FluidRenderingRegistry {
    private static final Map<Fluid, FluidModel.Unbaked> MODELS = new LinkedHashMap<>();

    private FluidRenderingRegistry() {
    }

    public static void register(Fluid still, Fluid flowing, FluidModel.Unbaked model) {
        MODELS.put(still, model);
        MODELS.put(flowing, model);
    }

    /** Host: the registered fluid models, in registration order. */
    public static Map<Fluid, FluidModel.Unbaked> hostModels() {
        return Collections.unmodifiableMap(MODELS);
    }
}
