/*
 * Very hard metallic block with anvil sounds: hardness 125 makes it slow to mine, blast resistance
 * 5000 shrugs off explosions, and it drops only when mined with the correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class DuraciteBlock extends Block {
    public DuraciteBlock(BlockBehaviour.Properties properties) {
        super(properties
                .sound(SoundType.ANVIL)
                .strength(125.0f, 5000.0f)
                .requiresCorrectToolForDrops()
                .instrument(NoteBlockInstrument.BASEDRUM));
    }
}
