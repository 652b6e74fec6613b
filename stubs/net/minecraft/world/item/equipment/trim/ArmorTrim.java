// Stand-in for Minecraft's ArmorTrim: plain host state for the mod, not the game's code.
package net.minecraft.world.item.equipment.trim;

import net.minecraft.core.Holder;

public record ArmorTrim(Holder<TrimPattern> pattern) {
}
