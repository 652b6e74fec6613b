// Stand-in for Minecraft's TreeConfiguration: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.block.state.BlockState;


/** Plain tree configuration: trunk and foliage states and the trunk height. */
public record TreeConfiguration(BlockState trunk, BlockState foliage, int height) implements FeatureConfiguration {
    public static final Codec<TreeConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        BlockState.CODEC.fieldOf("trunk").forGetter(TreeConfiguration::trunk),
        BlockState.CODEC.fieldOf("foliage").forGetter(TreeConfiguration::foliage),
        Codec.intRange(1, 32).optionalFieldOf("height", 5).forGetter(TreeConfiguration::height)
    ).apply(instance, TreeConfiguration::new));
}
