/*
 * Client setup for each wood family in the shared map. For every name and family, it registers
 * plain and chest boat model layers under that name and binds the family's two boat entity types
 * to renderers that use those layers.
 */
package dev.trig.expandium.client;

import dev.trig.expandium.init.ExtraWoodSets;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.object.boat.BoatModel;
import net.minecraft.client.renderer.entity.BoatRenderer;

public final class ExtraWoodSetsClient {
    public static void load() {
        ExtraWoodSets.FAMILIES.forEach((name, family) -> {
            // Layer ids follow boat/<name> and chest_boat/<name>; for example, a family keyed
            // maple gets boat/maple and chest_boat/maple.
            ModelLayerLocation boat = new ModelLayerLocation(ExtraWoodSets.id("boat/" + name), "main");
            ModelLayerLocation chest = new ModelLayerLocation(ExtraWoodSets.id("chest_boat/" + name), "main");
            ModelLayerRegistry.registerModelLayer(boat, BoatModel::createBoatModel);
            ModelLayerRegistry.registerModelLayer(chest, BoatModel::createChestBoatModel);
            EntityRendererRegistry.register(family.BOAT, c -> new BoatRenderer(c, boat));
            EntityRendererRegistry.register(family.CHEST_BOAT, c -> new BoatRenderer(c, chest));
        });
    }
}
