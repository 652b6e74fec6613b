// Stand-in for Minecraft's FogRenderer: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.fog;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import org.joml.Vector4f;

public class FogRenderer {
    /** Leaves the colour the caller passed (no biome fog on the host). */
    public void computeFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistanceChunks,
            float darkenWorldAmount, Vector4f outColor) {
    }
}
