// Stand-in for Minecraft's ItemUseAnimation: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE, EAT
}
