/*
 * Client setup for the azalea boats. It registers one model layer for the plain boat and one for
 * the chest boat, then binds each boat entity type to a boat renderer that draws with its own
 * layer. Call load once during client start-up, before any boat is rendered.
 */
package dev.trig.expandium.client;

import dev.trig.expandium.init.AzaleaWood;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.object.boat.BoatModel;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.resources.Identifier;

public final class AzaleaWoodClient {

    public static void load() {
        ModelLayerLocation boat = new ModelLayerLocation(
                Identifier.fromNamespaceAndPath("expandium", "boat/azalea"), "main");
        ModelLayerLocation chest = new ModelLayerLocation(
                Identifier.fromNamespaceAndPath("expandium", "chest_boat/azalea"), "main");
        // Each layer gets its matching model factory, so the chest layer carries the chest
        // geometry that the plain layer lacks.
        ModelLayerRegistry.registerModelLayer(boat, BoatModel::createBoatModel);
        ModelLayerRegistry.registerModelLayer(chest, BoatModel::createChestBoatModel);
        EntityRendererRegistry.register(AzaleaWood.BOAT, c -> new BoatRenderer(c, boat));
        EntityRendererRegistry.register(AzaleaWood.CHEST_BOAT, c -> new BoatRenderer(c, chest));
    }
}
