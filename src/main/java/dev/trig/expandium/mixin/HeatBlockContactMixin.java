/*
 * At the end of each entity's base tick on the server, finds every block position that the
 * entity's bounding box overlaps. Each block there that implements HeatContactBlock gets
 * onHeatContact. Client-side, spectating and dead entities are skipped.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.block.HeatContactBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class HeatBlockContactMixin {
    @Inject(method = "baseTick", at = @At("TAIL"))
    private void expandium$heatContact(CallbackInfo ci) {
        Entity entity = (Entity)(Object)this;
        if (!(entity.level() instanceof ServerLevel level) || entity.isSpectator() || !entity.isAlive()) {
            return;
        }
        // The small inflation takes in blocks the box only touches. Feet at y = 64.0 give minY
        // 63.99999, which BlockPos.containing floors to 63, so the block stood on is included.
        AABB bounds = entity.getBoundingBox().inflate(1.0E-5);
        BlockPos min = BlockPos.containing(bounds.minX, bounds.minY, bounds.minZ);
        BlockPos max = BlockPos.containing(bounds.maxX, bounds.maxY, bounds.maxZ);
        for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
            // Positions in unloaded chunks are skipped, so the check never reads blocks there.
            // Each matching position triggers its own call.
            if (level.hasChunkAt(pos)
                    && level.getBlockState(pos).getBlock() instanceof HeatContactBlock hot) {
                hot.onHeatContact(level, entity);
            }
        }
    }
}
