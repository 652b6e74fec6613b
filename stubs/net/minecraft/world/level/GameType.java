// Stand-in for Minecraft's GameType: plain host state for the mod, not the game's code.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
