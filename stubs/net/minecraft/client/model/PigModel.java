// Stand-in for Minecraft's PigModel: plain host state for the mod, not the game's code.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class PigModel extends QuadrupedModel<LivingEntityRenderState> {
    public PigModel(ModelPart root) {
        super(root);
    }
}
