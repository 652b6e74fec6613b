// Stand-in for Minecraft's TintedParticleLeavesBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class TintedParticleLeavesBlock extends LeavesBlock {
    public TintedParticleLeavesBlock(float leafParticleChance, Properties properties) {
        super(leafParticleChance, properties);
    }

    @Override
    protected MapCodec<? extends TintedParticleLeavesBlock> codec() {
        return simpleCodec(p -> new TintedParticleLeavesBlock(leafParticleChance, p));
    }
}
