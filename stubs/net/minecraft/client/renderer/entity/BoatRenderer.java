// Stand-in for Minecraft's BoatRenderer: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

public class BoatRenderer extends EntityRenderer<AbstractBoat, BoatRenderState> {
    public BoatRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer) {
        super(context);
        context.bakeLayer(layer);
    }

    @Override
    public BoatRenderState createRenderState() {
        return new BoatRenderState();
    }
}
