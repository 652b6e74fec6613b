/*
 * Draws the nuke projectile with the Modelnuke model and one fixed texture, ignoring the entity's
 * own facing. extractRenderState fills a reused LivingEntityRenderState and then pins its rotation
 * and visual flags. submit poses the model from that state inside its own pose-stack frame and
 * hands it to the collector with a cutout render type, then lets the parent renderer submit its
 * own parts.
 */
package dev.trig.expandium.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.trig.expandium.client.model.Modelnuke;
import dev.trig.expandium.entity.NukeProjectileEntity;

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
public class NukeProjectileRenderer extends EntityRenderer<NukeProjectileEntity, LivingEntityRenderState> {

    private static final Identifier texture = Identifier.parse("expandium:textures/entities/nuke.png");
    private final Modelnuke model;


    public NukeProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new Modelnuke(context.bakeLayer(Modelnuke.LAYER_LOCATION));
    }

    @Override
    public void submit(LivingEntityRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector,
            CameraRenderState cameraRenderState) {
        // The push/pop pair keeps the lift and flip local to the model, so the later super.submit
        // runs in the unmodified pose.
        poseStack.pushPose();
        poseStack.translate(0.0, 0.625, 0.0);
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0f));
        // The model animates from the state set in extractRenderState, so it always sees a -90
        // degree pitch and zero yaw.
        this.model.setupAnim(renderState);
        collector.order(0).submitModel(this.model, renderState, poseStack, RenderTypes.entityCutout(texture),
                renderState.lightCoords, OverlayTexture.NO_OVERLAY, 0, null);
        poseStack.popPose();
        super.submit(renderState, poseStack, collector, cameraRenderState);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public void extractRenderState(NukeProjectileEntity entity, LivingEntityRenderState reusedState,
            float partialTick) {
        super.extractRenderState(entity, reusedState, partialTick);
        // Rotation is overwritten after the parent has copied it, so every projectile is drawn in
        // the same orientation whatever its motion.
        reusedState.xRot = -90.0f;
        reusedState.yRot = 0.0f;
        // With the outline colour and fire flag cleared, no glow outline or burning overlay is
        // drawn.
        reusedState.outlineColor = 0;
        reusedState.displayFireAnimation = false;
    }
}
