// Stand-in for Minecraft's EntitySpawnReason: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    MOB_SUMMONED, TRIGGERED, SPAWN_ITEM_USE, DISPENSER
}
