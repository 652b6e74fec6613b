// Stand-in for Minecraft's LevelData: plain host state for the mod, not the game's code.
package net.minecraft.world.level.storage;

public interface LevelData {
    long getGameTime();
}
