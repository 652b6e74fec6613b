// Stand-in for Minecraft's EntityRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
    public EntityType<?> entityType;
    public double x;
    public double y;
    public double z;
    public float ageInTicks;
    public float boundingBoxWidth;
    public float boundingBoxHeight;
    public boolean isInvisible;
    public boolean displayFireAnimation;
    public int lightCoords = 0xF000F0;
    public int outlineColor;
}
