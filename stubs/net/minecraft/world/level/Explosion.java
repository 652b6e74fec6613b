// Stand-in for Minecraft's Explosion: plain host state for the mod, not the game's code.
package net.minecraft.world.level;

public interface Explosion {
}
