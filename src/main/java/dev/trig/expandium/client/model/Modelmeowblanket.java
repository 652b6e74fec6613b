/*
 * Single-part entity model: createBodyLayer lays out one cube on a 64×64 texture, the baked form
 * is registered under LAYER_LOCATION, and the constructor keeps the part of that name.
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

public class Modelmeowblanket extends EntityModel<LivingEntityRenderState> {
	/**
	 * Registering createBodyLayer and looking up the baked root both use this key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("expandium", "modelmeowblanket"), "main");
	public final ModelPart meowblanket;

	public Modelmeowblanket(ModelPart root) {
		super(root);
		// The part name must equal the one in createBodyLayer, or getChild throws.
		this.meowblanket = root.getChild("meowblanket");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Y points down in model space, so pivot 24 plus the -8..0 box places the cube at y
		// 16..24, with x and z centred on -4..4.
		PartDefinition meowblanket = partdefinition.addOrReplaceChild("meowblanket", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));
		// The cube's unwrapped UVs take 2×(8+8) by 8+8, a 32×16 area from the top-left.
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
