/*
 * Declares a soft block with hardness 1 and blast resistance 10 that plays the bass drum on note
 * blocks, plus a static biome filter for its generation; the filter is set once in the static
 * initializer from BiomeSelectors.all() and so accepts every biome.
 */
package dev.trig.expandium.block;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class SaltBlockBlock extends Block {
    public SaltBlockBlock(BlockBehaviour.Properties settings) {

        super(settings
                .strength(1.0f, 10.0f)
                .instrument(NoteBlockInstrument.BASEDRUM));
    }
    //Selects the biomes this block generates in
    public static final Predicate<BiomeSelectionContext> GENERATE_BIOMES;
    static{
        GENERATE_BIOMES = BiomeSelectors.all();
    }
}
