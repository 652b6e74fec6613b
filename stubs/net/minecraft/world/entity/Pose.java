// Stand-in for Minecraft's Pose: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

public enum Pose {
    STANDING
}
