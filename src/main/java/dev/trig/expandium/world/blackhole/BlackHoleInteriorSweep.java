package dev.trig.expandium.world.blackhole;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

/**
 * Resumable cursor over the blocks of a sphere, one position per call.
 *
 * <p>Rows run along X through the sphere's bounding box and the sweep starts over after the last
 * row. Row spans follow the current center and range, so a cursor left outside them moves on or
 * restarts. Unloaded and all-air chunk sections are skipped to the end of their 16-block span.</p>
 */
public final class BlackHoleInteriorSweep {
    private int x = Integer.MIN_VALUE, y, z;

    public BlockPos next(ServerLevel world, Vec3 center, double range) {
        int minY = Math.max(world.getMinY(), (int) Math.floor(center.y - range));
        int maxY = Math.min(world.getMaxY() - 1, (int) Math.floor(center.y + range));
        int minZ = (int) Math.floor(center.z - range), maxZ = (int) Math.floor(center.z + range);
        if (minY > maxY) return null;
        if (y < minY || y > maxY || z < minZ || z > maxZ) {
            x = Integer.MIN_VALUE;
            y = minY;
            z = minZ;
        }
        for (int i = 0; i < 64; i++) {
            double dy = y + 0.5 - center.y, dz = z + 0.5 - center.z, span = range * range - dy * dy - dz * dz;
            if (span >= 0) {
                double half = Math.sqrt(span);
                x = Math.max(x, (int) Math.ceil(center.x - half - 0.5));
                if (x <= (int) Math.floor(center.x + half - 0.5)) {
                    LevelChunk chunk = world.getChunkSource().getChunkNow(x >> 4, z >> 4);
                    if (chunk != null && !chunk.getSection(chunk.getSectionIndex(y)).hasOnlyAir()) return new BlockPos(x++, y, z);
                    x = (x & ~15) + 16;
                    continue;
                }
            }
            x = Integer.MIN_VALUE;
            if (++z > maxZ) {
                z = minZ;
                if (++y > maxY) y = minY;
            }
        }
        return null;
    }
}
