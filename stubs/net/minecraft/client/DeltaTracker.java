// Stand-in for Minecraft's DeltaTracker: plain host state for the mod, not the game's code.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = runsNormally -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
