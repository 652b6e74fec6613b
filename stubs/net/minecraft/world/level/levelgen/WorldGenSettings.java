// Stand-in for Minecraft's WorldGenSettings: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

/** The world's generation settings (plain: only its options). */
public record WorldGenSettings(WorldOptions options) {
    /** Host: the settings of a world with the given seed. */
    public static WorldGenSettings hostOf(long seed) {
        return new WorldGenSettings(new WorldOptions(seed));
    }
}
