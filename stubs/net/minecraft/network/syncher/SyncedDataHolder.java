// Stand-in for Minecraft's SyncedDataHolder: plain host state for the mod, not the game's code.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    default void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }
}
