// Stand-in for Minecraft's SkyRenderer: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.SkyRenderState;

public class SkyRenderer {
    public void extractRenderState(ClientLevel level, float partialTick, Camera camera, SkyRenderState state) {
        state.skybox = level.dimensionType().skybox();
        state.skyColor = 0xFF78A7FF;
        state.starBrightness = 0.0F;
        state.sunriseAndSunsetColor = 0;
    }

    private void renderSun(float alpha, PoseStack poseStack) {
    }
}
