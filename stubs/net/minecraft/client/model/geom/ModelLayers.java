// Stand-in for Minecraft's ModelLayers: plain host state for the mod, not the game's code.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ModelLayerLocation PIG = register("pig");
    public static final ModelLayerLocation COW = register("cow");

    private ModelLayers() {
    }

    private static ModelLayerLocation register(String name) {
        return new ModelLayerLocation(Identifier.withDefaultNamespace(name), "main");
    }

    /** Host: the vanilla layers the host can bake (EntityRendererProvider.Context.bakeLayer), without parts. */
    public static LayerDefinition hostVanillaLayer(ModelLayerLocation location) {
        return location.equals(PIG) || location.equals(COW) ? LayerDefinition.create(new MeshDefinition(), 64, 64) : null;
    }
}
