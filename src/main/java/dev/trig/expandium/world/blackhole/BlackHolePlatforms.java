/*
 * Lets living entities stand on moving debris blocks and be carried along as the blocks move.
 * supports tests whether a rider's feet sit in a thin band at a platform's top and overlap it
 * horizontally, and support uses that test to pick the nearest debris block. carry moves the rider
 * by the platform's displacement, marking the entity in a thread-local for the length of the move.
 * A per-entity game-time stamp allows at most one server-phase carry per tick. Server players are
 * skipped, and the rider's own velocity is restored after the move.
 */
package dev.trig.expandium.world.blackhole;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Makes solid orbiting block sections function as standable terrain.
 */
public final class BlackHolePlatforms {
    /**
     * Holds the entity currently inside carry's move, so transporting(entity) is true only during
     * that call; it is cleared in a finally block.
     */
    private static final ThreadLocal<Entity> transporting = new ThreadLocal<>();
    /**
     * Game time of each entity's last server-phase carry; weak keys let removed entities be
     * collected without explicit cleanup.
     */
    private static final Map<Entity, Long> carried = Collections.synchronizedMap(new WeakHashMap<>());

    private BlackHolePlatforms() {}

    public static boolean transporting(Entity entity) {
        return transporting.get() == entity;
    }

    /**
     * Example: feet at 64.05 over a platform top at 64.0 give a gap of 0.05, inside the accepted
     * range of -0.1 to 0.16. An airborne rider rising faster than 0.1 per tick is treated as
     * jumping off and is not supported.
     */
    public static boolean supports(Entity rider, AABB platform) {
        if (!(rider instanceof LivingEntity) || rider.isRemoved() || rider.isSpectator() || rider.isPassenger()) return false;
        if (rider instanceof Player player && player.getAbilities().flying) return false;
        if (!rider.onGround() && rider.getDeltaMovement().y > 0.1D) return false;
        AABB body = rider.getBoundingBox();
        double gap = body.minY - platform.maxY;
        return gap >= -0.1D && gap <= 0.16D
                && body.maxX > platform.minX && body.minX < platform.maxX
                && body.maxZ > platform.minZ && body.minZ < platform.maxZ;
    }

    public static BlackHoleDebris support(Level level, Entity rider) {
        BlackHoleDebris best = null;
        double gap = Double.MAX_VALUE;
        // The search box grows the rider's box by 0.5 horizontally and 0.25 vertically, so only
        // debris close to the feet is tested.
        for (Entity candidate : level.getEntities(rider, rider.getBoundingBox().inflate(0.5D, 0.25D, 0.5D),
                entity -> entity instanceof BlackHoleDebris)) {
            BlackHoleDebris block = (BlackHoleDebris) candidate;
            if (block.isFluid() || !supports(rider, block.getBoundingBox())) continue;
            // The closest platform top to the rider's Y wins; the result is null when no non-fluid
            // debris supports the rider.
            double distance = Math.abs(rider.getY() - block.getBoundingBox().maxY);
            if (distance < gap) {
                gap = distance;
                best = block;
            }
        }
        return best;
    }

    public static void carry(Entity rider, AABB previous, Vec3 displacement) {
        carry(rider, previous, displacement, false);
    }

    /**
     * Applies section-relative carrying in the client's movement phase.
     */
    public static void carryClient(Entity rider, AABB previous, Vec3 displacement) {
        if (!rider.level().isClientSide()) return;
        carry(rider, previous, displacement, true);
    }

    private static void carry(Entity rider, AABB previous, Vec3 displacement, boolean clientPhase) {
        if (rider instanceof ServerPlayer) return;
        if (displacement.lengthSqr() == 0.0D || !supports(rider, previous)) return;
        // A second server-phase carry of the same rider in one game tick is ignored. The client
        // phase bypasses this stamp entirely.
        if (!clientPhase && Objects.equals(carried.get(rider), rider.level().getGameTime())) return;
        if (!clientPhase) carried.put(rider, rider.level().getGameTime());
        // The marker is set before the move and removed even if the move throws, so it never
        // outlives this call.
        transporting.set(rider);
        Vec3 walking = rider.getDeltaMovement();
        try {
            rider.move(MoverType.SHULKER, displacement);
        } finally {
            transporting.remove();
        }
        // Restore the rider's own velocity after the transport move.
        rider.setDeltaMovement(walking);
        // Support is re-checked against the platform's new position. A rider still on top is
        // grounded, its fall distance cleared and any downward speed zeroed so it does not keep
        // falling through.
        AABB moved = previous.move(displacement);
        if (supports(rider, moved)) {
            rider.setOnGround(true);
            rider.fallDistance = 0.0D;
            Vec3 velocity = rider.getDeltaMovement();
            if (velocity.y < 0.0D) rider.setDeltaMovement(velocity.x, 0.0D, velocity.z);
        }
        // Non-player riders need an explicit velocity sync to clients.
        if (!(rider instanceof Player)) rider.hurtMarked = true;
    }
}
