// Stand-in for Minecraft's TransparentBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.BlockState;

public class TransparentBlock extends HalfTransparentBlock {
    public TransparentBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends TransparentBlock> codec() { return simpleCodec(TransparentBlock::new); }

    @Override
    protected boolean propagatesSkylightDown(BlockState state) { return true; }
}
