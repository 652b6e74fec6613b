// Stand-in for Minecraft's TrimPattern: plain host state for the mod, not the game's code.
package net.minecraft.world.item.equipment.trim;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record TrimPattern(Identifier assetId, Component description, boolean decal) {
}
