/*
 * Runs the azalea and extra wood set client setup. Then, for each wood name and entity type in
 * WoodComplements.CHEST_BOATS, it registers a chest boat model layer and a boat renderer bound to
 * that layer.
 */
package dev.trig.expandium.client;

import dev.trig.expandium.init.WoodComplements;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.object.boat.BoatModel;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.resources.Identifier;

/** Loads the wood set clients and registers chest boat model layers and renderers. */
@Environment(EnvType.CLIENT)
public final class WoodComplementsClient {
    public static void load() {
        AzaleaWoodClient.load();
        ExtraWoodSetsClient.load();
        WoodComplements.CHEST_BOATS.forEach((wood, type) -> {
            // The layer id is expandium:chest_boat/ plus the wood name with layer name main, and
            // the same object goes to both registrations so the renderer finds the model.
            var layer = new ModelLayerLocation(Identifier.fromNamespaceAndPath("expandium", "chest_boat/" + wood), "main");
            ModelLayerRegistry.registerModelLayer(layer, BoatModel::createChestBoatModel);
            EntityRendererRegistry.register(type, context -> new BoatRenderer(context, layer));
        });
    }
}
