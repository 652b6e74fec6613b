/*
 * Per-player gravity direction, its matching frame rotation, and whether gravity survives death,
 * implemented on player objects and reached through casts.
 */
package dev.trig.expandium.gravity;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniondc;

/** Gravity state attached to players. */
public interface AnchorGravityState {
    Vec3 expandium$gravityDirection();

    Quaterniondc expandium$gravityRotation();

    void expandium$setGravityDirection(Vec3 direction);

    boolean expandium$keepGravityOnDeath();

    void expandium$setKeepGravityOnDeath(boolean keep);
}
