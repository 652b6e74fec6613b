// Stand-in for Minecraft's ParticleStatus: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

public enum ParticleStatus {
    ALL, DECREASED, MINIMAL;
}
