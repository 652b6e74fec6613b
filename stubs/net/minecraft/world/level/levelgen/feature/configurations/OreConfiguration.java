// Stand-in for Minecraft's OreConfiguration: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.block.state.BlockState;


/** Plain ore configuration: the block replaced, the ore state and the vein size. */
public record OreConfiguration(BlockState target, BlockState state, int size) implements FeatureConfiguration {
    public static final Codec<OreConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        BlockState.CODEC.fieldOf("target").forGetter(OreConfiguration::target),
        BlockState.CODEC.fieldOf("state").forGetter(OreConfiguration::state),
        Codec.intRange(0, 64).fieldOf("size").forGetter(OreConfiguration::size)
    ).apply(instance, OreConfiguration::new));
}
