// Stand-in for Minecraft's Recipe: plain host state for the mod, not the game's code.
package net.minecraft.world.item.crafting;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public interface Recipe<T extends RecipeInput> {
    /** Plain host: recipes are not serialized (encoding and parsing report an error). */
    Codec<Recipe<?>> CODEC = new Codec<>() {
        @Override
        public <O> DataResult<Pair<Recipe<?>, O>> decode(DynamicOps<O> ops, O input) {
            return DataResult.error(() -> "Recipes are not serialized on the host");
        }

        @Override
        public <O> DataResult<O> encode(Recipe<?> input, DynamicOps<O> ops, O prefix) {
            return DataResult.error(() -> "Recipes are not serialized on the host");
        }
    };
}
