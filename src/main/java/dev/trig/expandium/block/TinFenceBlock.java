/*
 * Declares a metal fence with hardness 5 and blast resistance 10, forced solid, that drops nothing
 * unless mined with the correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class TinFenceBlock extends FenceBlock {
    public TinFenceBlock(BlockBehaviour.Properties settings) {
        super(settings
                .sound(SoundType.METAL)
                .strength(5, 10)
                .requiresCorrectToolForDrops()
                .forceSolidOn());
    }
}
