// Stand-in for Minecraft's SoulFireBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class SoulFireBlock extends BaseFireBlock {
    public SoulFireBlock(Properties properties) {
        super(properties, 2.0F);
    }

    @Override
    protected MapCodec<? extends SoulFireBlock> codec() { return simpleCodec(SoulFireBlock::new); }
}
