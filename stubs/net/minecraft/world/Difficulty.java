// Stand-in for Minecraft's Difficulty: plain host state for the mod, not the game's code.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int getId() {
        return ordinal();
    }
}
