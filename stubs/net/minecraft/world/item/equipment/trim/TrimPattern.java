// Stand-in for Minecraft's TrimPattern: plain host state for the mod, not the game's code.
package net.minecraft.world.item.equipment.trim;

public record TrimPattern(boolean decal) {
}
