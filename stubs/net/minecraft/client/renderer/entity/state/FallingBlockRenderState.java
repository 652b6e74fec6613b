// Stand-in for Minecraft's FallingBlockRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.entity.state;

public class FallingBlockRenderState extends EntityRenderState {
}
