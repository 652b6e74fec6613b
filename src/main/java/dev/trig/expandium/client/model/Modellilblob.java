/*
 * Entity model holding one 8×8×8 cube on a 64×64 texture; createBodyLayer describes the cube, the
 * game bakes it under LAYER_LOCATION, and the constructor pulls the part out by name.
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

public class Modellilblob extends EntityModel<LivingEntityRenderState> {
	/**
	 * Key that ties the registered layer definition to the baked root later handed to the
	 * constructor.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("expandium", "modellilblob"), "main");
	public final ModelPart lilblob;

	public Modellilblob(ModelPart root) {
		super(root);
		// Must match the name used in createBodyLayer; getChild throws on an unknown name.
		this.lilblob = root.getChild("lilblob");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// With y growing downward, the pivot at 24 and the box from -8 to 0 put the cube at y
		// 16..24, on the base line.
		PartDefinition lilblob = partdefinition.addOrReplaceChild("lilblob", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));
		// The box unwraps to 32×16 pixels starting at 0,0, well within 64×64.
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
