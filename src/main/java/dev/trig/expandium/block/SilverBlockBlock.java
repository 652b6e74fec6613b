/*
 * Declares a metal block with hardness 5 and blast resistance 10 that drops nothing unless mined
 * with the correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SilverBlockBlock extends Block {
    public SilverBlockBlock(BlockBehaviour.Properties settings) {
        super(settings
                .sound(SoundType.METAL)
                .strength(5, 10)
                .requiresCorrectToolForDrops());
    }
}
