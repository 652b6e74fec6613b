// Stand-in for Minecraft's CowModel: plain host state for the mod, not the game's code.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class CowModel extends QuadrupedModel<LivingEntityRenderState> {
    public CowModel(ModelPart root) {
        super(root);
    }
}
