// Stand-in for Minecraft's ServerExplosion: plain host state for the mod, not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Plain explosion: removes non-air blocks inside the radius whose explosion resistance is below bedrock's
 * (no rays, no drops), then damages entities in twice the radius by distance and exposure.
 */
public class ServerExplosion implements Explosion {
    private final ServerLevel level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;
    private final boolean fire;
    private final boolean breakBlocks;

    public ServerExplosion(ServerLevel level, Entity source, Vec3 center, float radius, boolean fire, boolean breakBlocks) {
        this.level = level;
        this.source = source;
        this.center = center;
        this.radius = radius;
        this.fire = fire;
        this.breakBlocks = breakBlocks;
    }

    public void explode() {
        if (breakBlocks) {
            int r = Mth.ceil(radius);
            BlockPos origin = BlockPos.containing(center);
            List<BlockPos> broken = new ArrayList<>();
            for (int dx = -r; dx <= r; dx++)
                for (int dy = -r; dy <= r; dy++)
                    for (int dz = -r; dz <= r; dz++) {
                        if (dx * dx + dy * dy + dz * dz > radius * radius) continue;
                        BlockPos pos = origin.offset(dx, dy, dz);
                        BlockState state = level.getBlockState(pos);
                        // Minecraft casts rays whose strength each block's resistance drains, so
                        // weak blocks far from the centre may survive there; here every block
                        // under this resistance cutoff inside the sphere goes.
                        if (state.isAir() || state.getBlock().getExplosionResistance() >= 1200.0F) continue;
                        broken.add(pos);
                    }
            for (BlockPos pos : broken) level.removeBlock(pos, false);
            if (fire) {
                for (BlockPos pos : broken) {
                    if (level.getRandom().nextInt(3) == 0 && level.getBlockState(pos).isAir() && !level.getBlockState(pos.below()).isAir())
                        level.setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
                }
            }
        }
        double reach = radius * 2.0;
        AABB box = new AABB(center, center).inflate(reach + 1.0);
        for (Entity entity : level.getEntities(source, box, e -> true)) {
            double dist = Math.sqrt(entity.distanceToSqr(center)) / reach;
            if (dist > 1.0) continue;
            double impact = (1.0 - dist) * getSeenPercent(center, entity);
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            // Entities only take damage here; Minecraft also pushes them away from the centre by
            // the same impact.
            entity.hurtServer(level, level.damageSources().explosion(source, source), damage);
        }
        level.playSound(null, center.x, center.y, center.z, net.minecraft.sounds.SoundEvents.GENERIC_EXPLODE.value(),
                net.minecraft.sounds.SoundSource.BLOCKS, 4.0F, 1.0F);
    }

    /** Fraction of sample points of the entity's box that see the center unobstructed by block collision shapes. */
    public static float getSeenPercent(Vec3 center, Entity entity) {
        AABB box = entity.getBoundingBox();
        double sx = 1.0 / ((box.maxX - box.minX) * 2.0 + 1.0);
        double sy = 1.0 / ((box.maxY - box.minY) * 2.0 + 1.0);
        double sz = 1.0 / ((box.maxZ - box.minZ) * 2.0 + 1.0);
        double ox = (1.0 - Math.floor(1.0 / sx) * sx) / 2.0;
        double oz = (1.0 - Math.floor(1.0 / sz) * sz) / 2.0;
        if (sx < 0 || sy < 0 || sz < 0) return 0.0F;
        int seen = 0, total = 0;
        for (double fx = 0; fx <= 1.0; fx += sx)
            for (double fy = 0; fy <= 1.0; fy += sy)
                for (double fz = 0; fz <= 1.0; fz += sz) {
                    Vec3 point = new Vec3(Mth.lerp(fx, box.minX, box.maxX) + ox, Mth.lerp(fy, box.minY, box.maxY), Mth.lerp(fz, box.minZ, box.maxZ) + oz);
                    if (entity.level().clip(new ClipContext(point, center, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity)).getType() == HitResult.Type.MISS)
                        seen++;
                    total++;
                }
        return total == 0 ? 0.0F : (float) seen / total;
    }
}
