/*
 * Defines a soft ore block with gilded-blackstone sounds and exposes a biome selector matching
 * every biome.
 */
package dev.trig.expandium.block;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MudGoldOreBlock extends Block {

    public MudGoldOreBlock(BlockBehaviour.Properties properties) {
        super(properties
                .sound(SoundType.GILDED_BLACKSTONE)
                .strength(0.75F));
    }
    /**
     * BiomeSelectors.all() matches every biome, placing no restriction.
     */
    public static final Predicate<BiomeSelectionContext> GENERATE_BIOMES = BiomeSelectors.all();
}
