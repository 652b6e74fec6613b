// Stand-in for Minecraft's PlacedFeature: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** A configured feature with its placement; plain: placed once at the given position (no modifiers). */
public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature) {
    /** Placed feature reference by id, resolved through the RegistryOps' placed feature lookup. */
    public static final Codec<Holder<PlacedFeature>> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Holder<PlacedFeature>, T>> decode(DynamicOps<T> ops, T input) {
            // Only an id is accepted here. Minecraft's codec also decodes an inline placed-feature
            // definition, which this stub rejects as a failed identifier decode.
            return Identifier.CODEC.decode(ops, input).flatMap(pair -> {
                ResourceKey<PlacedFeature> key = ResourceKey.create(Registries.PLACED_FEATURE, pair.getFirst());
                java.util.Optional<HolderGetter<PlacedFeature>> getter = ops instanceof RegistryOps<T> registryOps
                    ? registryOps.getter(Registries.PLACED_FEATURE) : java.util.Optional.empty();
                return getter.flatMap(g -> g.get(key)).<DataResult<Pair<Holder<PlacedFeature>, T>>>map(
                        holder -> DataResult.success(Pair.of(holder, pair.getSecond())))
                    .orElseGet(() -> DataResult.error(() -> "Unknown placed feature " + key.identifier()));
            });
        }

        @Override
        public <T> DataResult<T> encode(Holder<PlacedFeature> input, DynamicOps<T> ops, T prefix) {
            return input.unwrapKey().<DataResult<T>>map(key -> Identifier.CODEC.encode(key.identifier(), ops, prefix))
                .orElseGet(() -> DataResult.error(() -> "Unregistered placed feature"));
        }
    };

    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        return this.feature.value().place(level, generator, random, pos);
    }

    public boolean placeWithBiomeCheck(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        // No biome check happens in this stub. Minecraft's version places the feature only where
        // the biome at the position lists it.
        return this.place(level, generator, random, pos);
    }
}
