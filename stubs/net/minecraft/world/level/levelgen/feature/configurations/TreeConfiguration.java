// Stand-in for Minecraft's TreeConfiguration: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

/** Named by the mod for its tree features' codec; nothing is decoded on the host. */
public final class TreeConfiguration implements FeatureConfiguration {
    public static final Codec<TreeConfiguration> CODEC = Codec.unit(TreeConfiguration::new);
}
