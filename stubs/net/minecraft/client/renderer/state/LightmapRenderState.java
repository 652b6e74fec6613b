// Stand-in for Minecraft's LightmapRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.state;

public class LightmapRenderState {
    public boolean needsUpdate;
    public float skyFactor = 1.0F;
}
