// Stand-in for Minecraft's ItemEntityRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemStackRenderState;

public class ItemEntityRenderState extends EntityRenderState {
    public final ItemStackRenderState item = new ItemStackRenderState();
    public int count;
    public int seed;
    public float bobOffset;
}
