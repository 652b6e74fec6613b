/*
 * Client-side renderer that draws pigs with the vanilla pig mesh but a fixed expandium texture.
 * The model is baked once in the constructor, and each frame fills a plain living-entity render
 * state.
 */
package dev.trig.expandium.client.renderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.pig.Pig;

@Environment(EnvType.CLIENT)
public class ClassicPigRenderer extends MobRenderer<Pig, LivingEntityRenderState, PigModel> {
    private Pig entity = null;
    private final Identifier entityTexture = Identifier.parse("expandium:textures/entities/classic_pig.png");

    public ClassicPigRenderer(EntityRendererProvider.Context context) {
        // The mesh is baked from the vanilla ModelLayers.PIG layer, so its shape is the standard
        // pig. 0.5 is the shadow radius.
        super(context, new PigModel(context.bakeLayer(ModelLayers.PIG)), 0.5f);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        // A plain LivingEntityRenderState matches the state type this renderer declares.
        return new LivingEntityRenderState();
    }

    @Override
    public void extractRenderState(Pig entity, LivingEntityRenderState state, float partialTicks) {
        // super copies the shared fields, such as position, rotation and walk animation, from the
        // entity into state.
        super.extractRenderState(entity, state, partialTicks);
        this.entity = entity;
    }

    public Identifier getTextureLocation(LivingEntityRenderState state) {
        // Every pig gets this same texture, whatever the state holds.
        return this.entityTexture;
    }
}
