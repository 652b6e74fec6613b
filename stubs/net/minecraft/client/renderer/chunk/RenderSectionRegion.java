// Stand-in for Minecraft's RenderSectionRegion: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.chunk;

public class RenderSectionRegion {
}
