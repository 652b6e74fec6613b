/*
 * Limestone rubble block with stone-like hardness and blast resistance; it drops itself only when
 * mined with the proper tool, and a note block above it plays a bass drum.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class CobbledLimestoneBlock extends Block {
    public CobbledLimestoneBlock(BlockBehaviour.Properties properties) {
        super(properties
                .strength(1.5f, 6.0f)
                .requiresCorrectToolForDrops()
                .instrument(NoteBlockInstrument.BASEDRUM));
    }
}
