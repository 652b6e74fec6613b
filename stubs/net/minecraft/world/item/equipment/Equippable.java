// Stand-in for Minecraft's Equippable: plain host state for the mod, not the game's code.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

/** Which slot an item is worn in. */
public record Equippable(EquipmentSlot slot) {
}
