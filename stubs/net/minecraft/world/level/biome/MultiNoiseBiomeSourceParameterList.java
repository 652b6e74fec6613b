// Stand-in for Minecraft's MultiNoiseBiomeSourceParameterList: plain host state for the mod, not the game's code.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

/** A named climate-to-biome table (a preset such as the overworld's). */
public record MultiNoiseBiomeSourceParameterList(Climate.ParameterList<Holder<Biome>> parameters) {
}
