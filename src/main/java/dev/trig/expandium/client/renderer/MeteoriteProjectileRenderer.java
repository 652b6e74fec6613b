/*
 * Draws the meteorite projectile with its own render state, which carries the entity's spawn
 * rotation and size. Extraction clears the usual rotations, outline and fire, so orientation comes
 * only from the spawn rotation applied in submit. The model is scaled, flipped and turned inside a
 * pushed pose, then submitted translucent.
 */
package dev.trig.expandium.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.trig.expandium.client.model.Modelmeteor;
import dev.trig.expandium.entity.MeteoriteProjectileEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class MeteoriteProjectileRenderer extends EntityRenderer<MeteoriteProjectileEntity, MeteoriteProjectileRenderer.MeteoriteRenderState> {

    private static final Identifier TEXTURE = Identifier.parse("expandium:textures/entities/meteor.png");
    private final Modelmeteor model;

    public MeteoriteProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new Modelmeteor(context.bakeLayer(Modelmeteor.LAYER_LOCATION));
    }

    /**
     * Extends the living-entity state so the shared model animation can read it alongside the
     * extra meteor fields.
     */
    public static class MeteoriteRenderState extends LivingEntityRenderState {
        public float spawnRotation;
        public float meteorScale;
        public float customPitch;
        public float customYaw;
    }

    @Override
    public MeteoriteRenderState createRenderState() {
        return new MeteoriteRenderState();
    }

    @Override
    public void submit(MeteoriteRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();

        // The entity's scale is divided by 1.5, so a meteor scale of 3 draws at 2.
        float fixedScale = state.meteorScale / 1.5F;
        poseStack.scale(fixedScale, fixedScale, fixedScale);

        // Flips the model about X first, so the spawn-rotation yaw is applied inside the flipped
        // frame.
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));
        poseStack.mulPose(Axis.YP.rotationDegrees(state.spawnRotation));
        model.setupAnim(state);

        // Submitted with the translucent entity render type and no damage overlay.
        collector.order(0).submitModel(
            model,
            state,
            poseStack,
            RenderTypes.entityTranslucent(TEXTURE),
            15728880,
            OverlayTexture.NO_OVERLAY,
            0,
            null
        );

        // The pose is popped before super.submit, so anything the base renderer adds uses the
        // unscaled, unrotated pose.
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }

    @Override
    public void extractRenderState(MeteoriteProjectileEntity entity, MeteoriteRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Turns off the outline colour and the burning effect for this projectile.
        state.outlineColor = 0;
        state.displayFireAnimation = false;
        state.spawnRotation = entity.getSpawnRotation();
        state.meteorScale = entity.getMeteorScale();

        // Zeroing the rotations means setupAnim and the base renderer see no pitch, yaw or body
        // turn, so the spawn rotation alone orients the model.
        state.yRot = 0.0F;
        state.xRot = 0.0F;
        state.bodyRot = 0.0F;
    }
}
