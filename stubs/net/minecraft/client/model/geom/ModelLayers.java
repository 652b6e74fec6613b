// Stand-in for Minecraft's ModelLayers: plain host state for the mod, not the game's code.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;
import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayers {
    public static final ModelLayerLocation PIG = register("pig");
    public static final ModelLayerLocation COW = register("cow");

    private ModelLayers() {
    }

    private static ModelLayerLocation register(String name) {
        return new ModelLayerLocation(Identifier.withDefaultNamespace(name), "main");
    }

    /** Host: the vanilla layer definitions the host can bake (EntityRendererProvider.Context.bakeLayer). */
    public static LayerDefinition hostVanillaLayer(ModelLayerLocation location) {
        if (location.equals(PIG))
            return PigModel.createBodyLayer(CubeDeformation.NONE);
        if (location.equals(COW))
            return CowModel.createBodyLayer();
        return null;
    }
}
