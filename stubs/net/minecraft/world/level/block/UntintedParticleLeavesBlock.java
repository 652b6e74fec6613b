// Stand-in for Minecraft's UntintedParticleLeavesBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.particles.ParticleOptions;

public class UntintedParticleLeavesBlock extends LeavesBlock {
    protected final ParticleOptions leafParticle;

    public UntintedParticleLeavesBlock(float leafParticleChance, ParticleOptions leafParticle, Properties properties) {
        super(leafParticleChance, properties);
        this.leafParticle = leafParticle;
    }

    @Override
    protected MapCodec<? extends UntintedParticleLeavesBlock> codec() {
        return simpleCodec(p -> new UntintedParticleLeavesBlock(leafParticleChance, leafParticle, p));
    }
}
