// Stand-in for Minecraft's ColorParticleOption: plain host state for the mod, not the game's code.
package net.minecraft.core.particles;

public class ColorParticleOption implements ParticleOptions {
    private final ParticleType<ColorParticleOption> type;

    private ColorParticleOption(ParticleType<ColorParticleOption> type) {
        this.type = type;
    }

    public static ColorParticleOption create(ParticleType<ColorParticleOption> type, int argb) { return new ColorParticleOption(type); }

    @Override
    public ParticleType<ColorParticleOption> getType() { return type; }
}
