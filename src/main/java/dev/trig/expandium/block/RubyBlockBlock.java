/*
 * Declares a solid metal block with hardness 4.75 and blast resistance 9 that drops nothing unless
 * mined with the correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RubyBlockBlock extends Block {
    public RubyBlockBlock(BlockBehaviour.Properties settings) {
        super(settings
                .sound(SoundType.METAL)
                .strength(4.75F, 9)
                .requiresCorrectToolForDrops());
    }
}
