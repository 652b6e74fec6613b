/*
 * Renders the goomba mob with a model baked from its layer and a single fixed texture, using the
 * plain living-entity render state.
 */
package dev.trig.expandium.client.renderer;

import dev.trig.expandium.client.model.Modelgoomba;
import dev.trig.expandium.entity.GoombaEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class GoombaRenderer extends MobRenderer<GoombaEntity, LivingEntityRenderState, Modelgoomba> {
    private GoombaEntity entity = null;
    private final Identifier entityTexture = Identifier.parse("expandium:textures/entities/goomba.png");

    public GoombaRenderer(EntityRendererProvider.Context context) {
        // The 0.5 is the shadow radius passed to the mob renderer.
        super(context, new Modelgoomba(context.bakeLayer(Modelgoomba.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public void extractRenderState(GoombaEntity entity, LivingEntityRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        this.entity = entity;
    }

    /**
     * Every state maps to the same texture, so nothing in the state changes the skin.
     */
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return this.entityTexture;
    }
}
