// Stand-in for Minecraft's OptionsRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.state;

public class OptionsRenderState {
    public boolean improvedTransparency;
}
