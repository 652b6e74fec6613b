// Stand-in for Minecraft's FogData: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.fog;

public class FogData {}
