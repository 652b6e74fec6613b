// Stand-in for Minecraft's ItemDisplayContext: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, GUI, GROUND
}
