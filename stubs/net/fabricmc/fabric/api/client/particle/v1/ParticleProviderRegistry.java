// Stand-in for Fabric API's ParticleProviderRegistry: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    private final Map<ParticleType<?>, Object> providers = new LinkedHashMap<>();

    private ParticleProviderRegistry() {
    }

    public static ParticleProviderRegistry getInstance() {
        return INSTANCE;
    }

    /** Records the pending provider; the host has no sprite atlas, so it is built with an empty sprite set. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleFactory<T> factory) {
        providers.put(type, factory.create(SpriteSet.EMPTY));
    }

    /** Host: the registered providers by particle type, in registration order. */
    public Map<ParticleType<?>, Object> hostProviders() {
        return Collections.unmodifiableMap(providers);
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
