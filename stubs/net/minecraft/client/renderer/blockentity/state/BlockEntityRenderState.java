// Stand-in for Minecraft's BlockEntityRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
}
