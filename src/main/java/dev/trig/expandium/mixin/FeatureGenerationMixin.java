/*
 * Stops world generation from placing any feature whose configured feature has a registry key that
 * FeaturePolicy.material rejects, and reports the placement as failed. The check runs at the head
 * of both place and placeWithBiomeCheck, so a blocked feature is caught whichever entry point the
 * generator uses.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.config.FeaturePolicy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlacedFeature.class)
public abstract class FeatureGenerationMixin {
    @Inject(method = {"place", "placeWithBiomeCheck"}, at = @At("HEAD"), cancellable = true)
    private void expandium$generation(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        Holder<ConfiguredFeature<?, ?>> feature = ((PlacedFeature)(Object)this).feature();
        // A configured feature held directly, with no registry key, gives an empty Optional and
        // maps to false, so it is never blocked.
        boolean prohibited = feature.unwrapKey().map(k -> !FeaturePolicy.material(k.identifier())).orElse(false);
        // Setting a return value on a cancellable head injection ends the method right away,
        // before any block of the feature is placed.
        if (prohibited) cir.setReturnValue(false);
    }
}
