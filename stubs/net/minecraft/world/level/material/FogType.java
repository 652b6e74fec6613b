// Stand-in for Minecraft's FogType: plain host state for the mod, not the game's code.
package net.minecraft.world.level.material;

public enum FogType { NONE }
