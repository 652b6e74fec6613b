// Stand-in for Minecraft's MobCategory: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
