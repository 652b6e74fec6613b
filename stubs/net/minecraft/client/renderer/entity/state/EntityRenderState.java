// Stand-in for Minecraft's EntityRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float ageInTicks;
    public boolean displayFireAnimation;
    public int lightCoords = 0xF000F0;
    public int outlineColor;
}
