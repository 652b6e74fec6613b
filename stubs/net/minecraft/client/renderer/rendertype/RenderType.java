// Stand-in for Minecraft's RenderType: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.rendertype;

/** Nothing is drawn on the host: a render type carries no state. */
public class RenderType {
}
