/*
 * Defines a meteorite entity model. createBodyLayer builds one part named "meteorite" from three
 * stacked boxes, plus four child boxes each turned a quarter turn, all on a 128 by 128 texture.
 * The constructor then looks that part up by name from the root it is given. Every box is inflated
 * by a deformation of 3.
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

public class Modelmeteorite extends EntityModel<LivingEntityRenderState> {
	/**
	 * Layer key in the expandium namespace that names this model's main layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("expandium", "modelmeteorite"), "main");
	public final ModelPart meteorite;

	public Modelmeteorite(ModelPart root) {
		super(root);
		// The name must match the part that createBodyLayer adds.
		this.meteorite = root.getChild("meteorite");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// A deformation of 3 grows each box by 3 units on every side, so the 12-unit core renders
		// 18 units wide. Texture offsets step so UV regions stay apart: the 10x10x14 box at (0,24)
		// covers 2*(14+10)=48 by 14+10=24 pixels, ending where the next row starts.
		PartDefinition meteorite = partdefinition.addOrReplaceChild("meteorite", CubeListBuilder.create().texOffs(0, 0).addBox(-7.0F, -12.0F, -12.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(3.0F))
		.texOffs(0, 24).addBox(-6.0F, -11.0F, -13.0F, 10.0F, 10.0F, 14.0F, new CubeDeformation(3.0F))
		.texOffs(48, 24).addBox(-4.0F, -9.0F, -14.0F, 6.0F, 6.0F, 16.0F, new CubeDeformation(3.0F)), PartPose.offset(1.0F, 16.0F, 6.0F));

		// 1.5708 is about pi/2 radians, so each child box is turned a quarter turn about a pivot
		// given relative to the meteorite part.
		meteorite.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(48, 46).addBox(-9.0F, -9.0F, -7.0F, 6.0F, 6.0F, 16.0F, new CubeDeformation(3.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

		meteorite.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(48, 0).addBox(-11.0F, -11.0F, -6.0F, 10.0F, 10.0F, 14.0F, new CubeDeformation(3.0F)), PartPose.offsetAndRotation(5.0F, -5.0F, 0.0F, 1.5708F, 0.0F, 0.0F));

		meteorite.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(0, 48).addBox(-11.0F, -11.0F, -6.0F, 10.0F, 10.0F, 14.0F, new CubeDeformation(3.0F)), PartPose.offsetAndRotation(-2.0F, 0.0F, -12.0F, 0.0F, 1.5708F, 0.0F));

		meteorite.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(48, 68).addBox(-9.0F, -9.0F, -7.0F, 6.0F, 6.0F, 16.0F, new CubeDeformation(3.0F)), PartPose.offsetAndRotation(-7.0F, -5.0F, 0.0F, 0.0F, -1.5708F, 1.5708F));
		// Texture size used to turn the offsets above into UV coordinates.
		return LayerDefinition.create(meshdefinition, 128, 128);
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
