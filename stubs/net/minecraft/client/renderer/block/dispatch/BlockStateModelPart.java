// Stand-in for Minecraft's BlockStateModelPart: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.block.dispatch;

public interface BlockStateModelPart {
}
