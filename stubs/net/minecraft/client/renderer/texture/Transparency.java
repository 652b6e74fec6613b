// Stand-in for Minecraft's Transparency: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.texture;

public enum Transparency {
    NONE;
}
