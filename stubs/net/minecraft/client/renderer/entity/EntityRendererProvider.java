// Stand-in for Minecraft's EntityRendererProvider: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        /**
         * Each Context makes its own resolver and bakes layers from the registry per call, whereas
         * the game passes in shared resolvers and a baked model set.
         */
        private final ItemModelResolver itemModelResolver = new ItemModelResolver();

        public ItemModelResolver getItemModelResolver() {
            return itemModelResolver;
        }

        /** Bakes a vanilla layer or one registered through ModelLayerRegistry. */
        public ModelPart bakeLayer(ModelLayerLocation location) {
            ModelLayerRegistry.TexturedLayerDefinitionProvider provider = ModelLayerRegistry.hostLayers().get(location);
            LayerDefinition definition = provider != null ? provider.createModelData() : ModelLayers.hostVanillaLayer(location);
            if (definition == null)
                throw new IllegalArgumentException("No model for layer " + location);
            return definition.bakeRoot();
        }
    }
}
