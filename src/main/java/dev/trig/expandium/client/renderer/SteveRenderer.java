/*
 * Renders the Steve entity as a mob using the Modelmeowy_tbh model baked from its layer, with a
 * plain LivingEntityRenderState and a single fixed skin. The parent MobRenderer does the posing
 * and drawing; this class supplies only the model, the shadow size, the state object and the
 * texture.
 */
package dev.trig.expandium.client.renderer;

import dev.trig.expandium.client.model.Modelmeowy_tbh;
import dev.trig.expandium.entity.SteveEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class SteveRenderer extends MobRenderer<SteveEntity, LivingEntityRenderState, Modelmeowy_tbh> {
    private SteveEntity entity = null;
    private final Identifier entityTexture = Identifier.parse("expandium:textures/entities/1-20-steve-skin-on-planetminecraft-com.png");

    public SteveRenderer(EntityRendererProvider.Context context) {
        // The last argument is the shadow radius, half a block.
        super(context, new Modelmeowy_tbh(context.bakeLayer(Modelmeowy_tbh.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public void extractRenderState(SteveEntity entity, LivingEntityRenderState reusedState, float partialTick) {
        super.extractRenderState(entity, reusedState, partialTick);
        this.entity = entity;
    }

    /**
     * The same skin is returned for every state, so all Steve entities look alike.
     */
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return entityTexture;
    }
}
