// Stand-in for Minecraft's Biome: plain host state for the mod, not the game's code.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

/** A biome of the host: only its generation settings (features by step). */
public final class Biome {
    /** Biome reference by id, resolved through the RegistryOps' biome lookup. */
    public static final Codec<Holder<Biome>> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Holder<Biome>, T>> decode(DynamicOps<T> ops, T input) {
            // Only an id is accepted here, and encoding a holder without a key fails; Minecraft's
            // biome codec also reads and writes inline biome definitions.
            return Identifier.CODEC.decode(ops, input).flatMap(pair -> {
                ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, pair.getFirst());
                Optional<HolderGetter<Biome>> getter = ops instanceof RegistryOps<T> registryOps
                    ? registryOps.getter(Registries.BIOME) : Optional.empty();
                if (getter.isEmpty()) return DataResult.error(() -> "No biome registry to resolve " + key.identifier());
                return getter.get().get(key).<DataResult<Pair<Holder<Biome>, T>>>map(
                        holder -> DataResult.success(Pair.of(holder, pair.getSecond())))
                    .orElseGet(() -> DataResult.error(() -> "Unknown biome " + key.identifier()));
            });
        }

        @Override
        public <T> DataResult<T> encode(Holder<Biome> input, DynamicOps<T> ops, T prefix) {
            return input.unwrapKey().<DataResult<T>>map(key -> Identifier.CODEC.encode(key.identifier(), ops, prefix))
                .orElseGet(() -> DataResult.error(() -> "Unregistered biome"));
        }
    };

    private final BiomeGenerationSettings generationSettings;

    public Biome(BiomeGenerationSettings generationSettings) {
        this.generationSettings = generationSettings;
    }

    public BiomeGenerationSettings getGenerationSettings() {
        return this.generationSettings;
    }
}
