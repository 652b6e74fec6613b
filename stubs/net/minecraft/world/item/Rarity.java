// Stand-in for Minecraft's Rarity: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

public enum Rarity {
    UNCOMMON
}
