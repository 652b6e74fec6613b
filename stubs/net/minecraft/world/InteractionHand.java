// Stand-in for Minecraft's InteractionHand: plain host state for the mod, not the game's code.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
