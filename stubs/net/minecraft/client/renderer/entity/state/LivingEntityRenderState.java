// Stand-in for Minecraft's LivingEntityRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    public float yRot;
    public float xRot;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
    public boolean isUpsideDown;
}
