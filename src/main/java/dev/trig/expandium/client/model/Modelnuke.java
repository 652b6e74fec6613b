/*
 * Defines a single-part mesh named nuke, built from four boxes on a 64 by 64 texture. The
 * constructor fetches that part by the same name.
 */
package dev.trig.expandium.client.model;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class Modelnuke extends EntityModel<LivingEntityRenderState> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("expandium", "modelnuke"), "main");
	public final ModelPart nuke;

	public Modelnuke(ModelPart root) {
		super(root);
		this.nuke = root.getChild("nuke");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The pivot is at y 24. The 6 by 6 shaft spans y 0 to 20, and the 4 by 4 by 4 tip spans y
		// -4 to 0 above it. Two crossed 10 by 6 fins, one thin in z and one thin in x, span y 18
		// to 24 at the base.
		PartDefinition nuke = partdefinition.addOrReplaceChild("nuke", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -24.0F, -3.0F, 6.0F, 20.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(24, 0).addBox(-2.0F, -28.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(24, 8).addBox(-5.0F, -6.0F, -0.5F, 10.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(24, 16).addBox(-0.5F, -6.0F, -5.0F, 1.0F, 6.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(LivingEntityRenderState livingEntityRenderState) {
		float limbSwing = livingEntityRenderState.walkAnimationPos;
		float limbSwingAmount = livingEntityRenderState.walkAnimationSpeed;
		float ageInTicks = livingEntityRenderState.ageInTicks;
		float netHeadYaw = livingEntityRenderState.yRot;
		float headPitch = livingEntityRenderState.xRot;
	}
}
