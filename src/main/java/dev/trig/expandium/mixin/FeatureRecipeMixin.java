/*
 * Filters and rewrites the recipe set once RecipeManager.prepare has built its map. Each recipe is
 * encoded back to JSON with registry-aware ops and passed, with its identifier, to
 * RecipePolicy.keep, and rejected recipes are left out. Kept recipes for which
 * RecipePolicy.restoreStairs returns true are decoded again from that JSON. The list built this
 * way replaces the map that prepare returned.
 */
package dev.trig.expandium.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import dev.trig.expandium.config.RecipePolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeMap;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RecipeManager.class)
public abstract class FeatureRecipeMixin {
    /**
     * The registry lookup lets the recipe codec resolve registry references to items and tags when
     * it encodes and decodes recipes.
     */
    @Shadow @Final private HolderLookup.Provider registries;

    @Inject(method = "prepare(Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)Lnet/minecraft/world/item/crafting/RecipeMap;", at = @At("RETURN"), cancellable = true)
    private void expandium$recipes(ResourceManager resources, ProfilerFiller profiler, CallbackInfoReturnable<RecipeMap> cir) {
        RegistryOps<JsonElement> ops = this.registries.createSerializationContext(JsonOps.INSTANCE);
        List<RecipeHolder<?>> kept = new ArrayList<>();
        for (RecipeHolder<?> holder : cir.getReturnValue().values()) {
            Optional<JsonElement> json = Recipe.CODEC.encodeStart(ops, holder.value()).result();
            // A recipe that cannot be encoded, or does not encode to a JSON object, is kept
            // unchanged, because both policy calls work only on objects.
            if (json.isEmpty() || !json.get().isJsonObject()) {
                kept.add(holder);
                continue;
            }
            JsonObject object = json.get().getAsJsonObject();
            if (!RecipePolicy.keep(holder.id().identifier(), object)) continue;
            // When this returns true the recipe is rebuilt from the same object, so any edits made
            // to it take effect. When it returns false the original holder is kept, with no decode
            // round trip.
            if (RecipePolicy.restoreStairs(object)) {
                // getOrThrow throws if the JSON no longer decodes, and that failure propagates out
                // of the reload.
                Recipe<?> restored = Recipe.CODEC.parse(ops, object).getOrThrow();
                kept.add(new RecipeHolder<>(holder.id(), restored));
            } else {
                kept.add(holder);
            }
        }
        // RecipeMap.create builds the maps again from the kept list alone, so dropped recipes
        // cannot be looked up.
        cir.setReturnValue(RecipeMap.create(kept));
    }
}
