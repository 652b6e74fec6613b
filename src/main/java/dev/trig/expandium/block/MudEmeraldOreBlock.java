/*
 * Defines a soft ore block with gilded-blackstone sounds and exposes a biome selector that matches
 * every biome.
 */
package dev.trig.expandium.block;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MudEmeraldOreBlock extends Block {
    public MudEmeraldOreBlock(BlockBehaviour.Properties properties) {
        super(properties
                .sound(SoundType.GILDED_BLACKSTONE)
                .strength(0.777F));
    }
    /**
     * BiomeSelectors.all() accepts every biome context, so no biome is excluded.
     */
    public static final Predicate<BiomeSelectionContext> GENERATE_BIOMES = BiomeSelectors.all();
}
