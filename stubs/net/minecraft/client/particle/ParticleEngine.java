// Stand-in for Minecraft's ParticleEngine: plain host state for the mod, not the game's code.
package net.minecraft.client.particle;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
    private static final int MAX_PARTICLES = 16384;
    private final Deque<Particle> particles = new ArrayDeque<>();

    public void add(Particle particle) {
        if (particles.size() >= MAX_PARTICLES)
            particles.removeFirst();
        particles.add(particle);
    }

    /** Creates the particle through its registered provider and adds it; null for types without a client provider. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xd, double yd,
            double zd) {
        Minecraft minecraft = Minecraft.getInstance();
        Object provider = ParticleProviderRegistry.getInstance().hostProviders().get(options.getType());
        if (minecraft.level == null || !(provider instanceof ParticleProvider<?>))
            return null;
        Particle particle = ((ParticleProvider<T>) provider).createParticle(options, minecraft.level, x, y, z, xd, yd, zd,
                minecraft.level.getRandom());
        if (particle != null)
            add(particle);
        return particle;
    }

    /** Host: ticks the particles once, dropping dead ones. */
    public void hostTick() {
        for (Iterator<Particle> it = particles.iterator(); it.hasNext();) {
            Particle particle = it.next();
            particle.tick();
            if (!particle.isAlive())
                it.remove();
        }
    }
}
