/*
 * Block given the vanilla unbreakable settings: a hardness of -1 stops it being mined, and the
 * huge blast resistance keeps explosions from removing it.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class CyanBlockBlock extends Block {
    public CyanBlockBlock(BlockBehaviour.Properties properties) {
        super(properties
                .strength(-1.0F, 3_600_000.0F)
                .instrument(NoteBlockInstrument.BASEDRUM));
    }
}
