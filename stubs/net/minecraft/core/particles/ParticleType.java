// Stand-in for Minecraft's ParticleType: plain host state for the mod, not the game's code.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    public ParticleType(boolean overrideLimiter) {
    }
}
