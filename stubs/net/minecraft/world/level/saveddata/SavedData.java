// Stand-in for Minecraft's SavedData: plain host state for the mod, not the game's code (nothing is saved).
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    public void setDirty() {
    }
}
