// Stand-in for Minecraft's SkyRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.level.dimension.DimensionType;

public class SkyRenderState {
    public DimensionType.Skybox skybox = DimensionType.Skybox.NONE;
    public int skyColor;
    public float starBrightness;
    public int sunriseAndSunsetColor;
}
