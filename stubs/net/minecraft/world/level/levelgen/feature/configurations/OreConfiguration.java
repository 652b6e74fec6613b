// Stand-in for Minecraft's OreConfiguration: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

/** Named by the mod for its ore features' codec; nothing is decoded on the host. */
public final class OreConfiguration implements FeatureConfiguration {
    public static final Codec<OreConfiguration> CODEC = Codec.unit(OreConfiguration::new);
}
