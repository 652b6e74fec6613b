/*
 * Client-side renderer that draws skeleton entities with the mod's Modelclassic_skeleton and a
 * fixed expandium texture. The model is baked once in the constructor, and each frame fills a
 * plain living-entity render state.
 */
package dev.trig.expandium.client.renderer;

import dev.trig.expandium.client.model.Modelclassic_skeleton;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.skeleton.Skeleton;

@Environment(EnvType.CLIENT)
public class ClassicSkeletonRenderer extends MobRenderer<Skeleton, LivingEntityRenderState, Modelclassic_skeleton> {
    private Skeleton entity = null;
    private final Identifier entityTexture = Identifier.parse("expandium:textures/entities/classic_skeleton.png");

    public ClassicSkeletonRenderer(EntityRendererProvider.Context context) {
        // The layer is baked from Modelclassic_skeleton.LAYER_LOCATION, so that layer must be
        // registered before renderers are created. 0.5 is the shadow radius.
        super(context, new Modelclassic_skeleton(context.bakeLayer(Modelclassic_skeleton.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        // A plain LivingEntityRenderState matches the state type this renderer declares.
        return new LivingEntityRenderState();
    }

    @Override
    public void extractRenderState(Skeleton entity, LivingEntityRenderState state, float partialTicks) {
        // super copies the shared fields, such as position, rotation and walk animation, from the
        // entity into state.
        super.extractRenderState(entity, state, partialTicks);
        this.entity = entity;
    }

    public Identifier getTextureLocation(LivingEntityRenderState state) {
        // Every skeleton gets this same texture, whatever the state holds.
        return this.entityTexture;
    }
}
