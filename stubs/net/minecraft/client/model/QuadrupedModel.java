// Stand-in for Minecraft's QuadrupedModel: plain host state for the mod, not the game's code.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class QuadrupedModel<T extends LivingEntityRenderState> extends EntityModel<T> {
    /**
     * Unlike the game's model, no head, body or leg part is looked up.
     */
    protected QuadrupedModel(ModelPart root) {
        super(root);
    }
}
