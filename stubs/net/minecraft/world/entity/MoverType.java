// Stand-in for Minecraft's MoverType: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, SHULKER
}
