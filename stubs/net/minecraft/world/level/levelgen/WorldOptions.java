// Stand-in for Minecraft's WorldOptions: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

/** World options (plain: the seed). */
public record WorldOptions(long seed) {
}
