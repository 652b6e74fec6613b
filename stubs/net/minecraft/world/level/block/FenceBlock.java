// Stand-in for Minecraft's FenceBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class FenceBlock extends Block {
    public FenceBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends FenceBlock> codec() { return simpleCodec(FenceBlock::new); }
}
