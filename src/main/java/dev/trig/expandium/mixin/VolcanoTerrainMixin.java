package dev.trig.expandium.mixin;

import dev.trig.expandium.world.RegionalBiomeSource;
import dev.trig.expandium.world.volcano.VolcanoTerrain;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Volcano hooks on NoiseBasedChunkGenerator:
 *
 *  - {@code fillFromNoise}: once the noise fill has finished, the chunk is
 *    passed through {@link VolcanoTerrain#shape}.
 *  - {@code getBaseHeight}: columns near a volcano site report the volcano's
 *    target height, capped three blocks below the level's top.
 *
 * Both only apply when the biome source is a RegionalBiomeSource.
 */
@Mixin(NoiseBasedChunkGenerator.class)
public abstract class VolcanoTerrainMixin {

    @Inject(
        method = "fillFromNoise",
        at = @At("RETURN"),
        cancellable = true
    )
    private void expandium$volcano(
        Blender blender, RandomState randomState,
        StructureManager structureManager, ChunkAccess chunk,
        CallbackInfoReturnable<CompletableFuture<ChunkAccess>> cir
    ) {
        if (((ChunkGenerator) (Object) this).getBiomeSource() instanceof RegionalBiomeSource source) {
            cir.setReturnValue(cir.getReturnValue().thenApply((Function<ChunkAccess, ChunkAccess>) ready -> {
                VolcanoTerrain.shape(ready, source, randomState);
                return ready;
            }));
        }
    }

    @Inject(
        method = "getBaseHeight",
        at = @At("RETURN"),
        cancellable = true
    )
    private void expandium$height(
        int x, int z, Heightmap.Types type,
        LevelHeightAccessor level, RandomState randomState,
        CallbackInfoReturnable<Integer> cir
    ) {
        if (((ChunkGenerator) (Object) this).getBiomeSource() instanceof RegionalBiomeSource source) {
            VolcanoTerrain.Site site = source.volcanoAt(x, z, randomState.sampler());
            if (site != null) {
                // the base height is one above the top block, which is what
                // targetHeight takes and returns
                int top = VolcanoTerrain.targetHeight(site, x, z, cir.getReturnValue() - 1) + 1;
                cir.setReturnValue(Math.min(level.getMaxY() - 3, top));
            }
        }
    }
}
