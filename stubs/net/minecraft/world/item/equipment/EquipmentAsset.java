// Stand-in for Minecraft's EquipmentAsset: plain host state for the mod, not the game's code.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
