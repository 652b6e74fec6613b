// Stand-in for Minecraft's ParticleOptions: plain host state for the mod, not the game's code.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
