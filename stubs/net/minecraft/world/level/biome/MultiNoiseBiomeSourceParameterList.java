// Stand-in for Minecraft's MultiNoiseBiomeSourceParameterList: plain host state for the mod, not the game's code.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;


/** A named climate-to-biome table (a preset such as the overworld's). */
public class MultiNoiseBiomeSourceParameterList {
    private final Climate.ParameterList<Holder<Biome>> parameters;

    public MultiNoiseBiomeSourceParameterList(Climate.ParameterList<Holder<Biome>> parameters) {
        this.parameters = parameters;
    }

    public Climate.ParameterList<Holder<Biome>> parameters() {
        return this.parameters;
    }
}
