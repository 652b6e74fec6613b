/*
 * Defines a squat three-part mesh on a 64 by 64 texture: one body part made of two stacked boxes,
 * plus two flat feet. The constructor fetches the parts by the names given in createBodyLayer, so
 * the two must stay in step.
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

public class Modelgoomba extends EntityModel<LivingEntityRenderState> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("expandium", "modelgoomba"), "main");
	public final ModelPart body;
	public final ModelPart left_foot;
	public final ModelPart right_foot;

	public Modelgoomba(ModelPart root) {
		super(root);
		this.body = root.getChild("body");
		this.left_foot = root.getChild("left_foot");
		this.right_foot = root.getChild("right_foot");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// With the pivot at y 24 and y growing downward, the 10-wide upper box spans y 13 to 20.
		// The 6 by 6 lower box spans y 20 to 23 beneath it.
		PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -11.0F, -5.0F, 10.0F, 7.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(0, 17).addBox(-3.0F, -4.0F, -3.0F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

		// The foot pivots at y 23 and is 1 high, so it reaches y 24, the ground. The x offsets of
		// +2 and -2 place the two feet on either side of the centre.
		PartDefinition left_foot = partdefinition.addOrReplaceChild("left_foot", CubeListBuilder.create().texOffs(24, 17).addBox(-1.5F, 0.0F, -2.5F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(2.0F, 23.0F, 0.0F));

		// The right foot uses its own texture region at (24,22) instead of mirroring the left
		// foot's region at (24,17).
		PartDefinition right_foot = partdefinition.addOrReplaceChild("right_foot", CubeListBuilder.create().texOffs(24, 22).addBox(-1.5F, 0.0F, -2.5F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.0F, 23.0F, 0.0F));
		// The texture is 64 by 64, and the offsets above stay within it.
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
