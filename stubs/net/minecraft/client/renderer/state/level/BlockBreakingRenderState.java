// Stand-in for Minecraft's BlockBreakingRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.state.level;

public class BlockBreakingRenderState {}
