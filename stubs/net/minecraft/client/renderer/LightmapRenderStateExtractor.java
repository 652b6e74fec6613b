// Stand-in for Minecraft's LightmapRenderStateExtractor: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.LightmapRenderState;

public class LightmapRenderStateExtractor {
    public void extract(LightmapRenderState state, float partialTick) {
        ClientLevel level = Minecraft.getInstance().level;
        state.skyFactor = level == null ? 1.0F : 1.0F - level.getSkyDarken() / 15.0F;
    }
}
