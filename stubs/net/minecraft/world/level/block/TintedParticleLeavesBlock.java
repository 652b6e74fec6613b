// Stand-in for Minecraft's TintedParticleLeavesBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

public class TintedParticleLeavesBlock extends LeavesBlock {
    public TintedParticleLeavesBlock(float leafParticleChance, Properties properties) {
        super(leafParticleChance, properties);
    }
}
