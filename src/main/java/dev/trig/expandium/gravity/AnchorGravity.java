/*
 * Resolves a player's gravity direction, decides when custom gravity applies, converts between
 * directions and yaw/pitch angles, and computes per-tick acceleration and airborne velocity.
 * Everything goes through direction, which falls back to straight down when no direction is
 * stored, so callers always get a vector. active adds the alive, spectator, passenger, flying and
 * no-gravity checks on top of custom, and acceleration returns zero unless active holds.
 */
package dev.trig.expandium.gravity;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** Gravity direction and acceleration math for players with a custom gravity direction. */
public final class AnchorGravity {
    public static final Vec3 DOWN = new Vec3(0, -1, 0);

    private AnchorGravity() {
    }

    public static Vec3 direction(Player player) {
        Vec3 stored = player instanceof AnchorGravityState s ? s.expandium$gravityDirection() : DOWN;
        return stored == null ? DOWN : stored;
    }

    public static boolean custom(Player player) {
        // The squared-distance threshold of 1e-12 means a direction counts as custom once it
        // differs from straight down by about 1e-6 in length.
        return direction(player).distanceToSqr(DOWN) > 1.0E-12D;
    }

    public static boolean active(Player player) {
        return custom(player)
                && player.isAlive()
                && !player.isSpectator()
                && !player.isPassenger()
                && !player.getAbilities().flying
                && !player.isNoGravity();
    }

    public static Vec3 normalized(Vec3 direction) {
        if (!Double.isFinite(direction.x)
                || !Double.isFinite(direction.y)
                || !Double.isFinite(direction.z)
                || direction.lengthSqr() < 1.0E-12D) return DOWN;
        return direction.normalize();
    }

    public static Vec3 angles(double yaw, double pitch) {
        if (!Double.isFinite(yaw) || !Double.isFinite(pitch) || pitch < -90.0D || pitch > 90.0D)
            throw new IllegalArgumentException("Invalid gravity angle");
        // Any finite yaw is accepted and reduced modulo 360; yaw 0 with pitch 0 gives (0, 0, 1),
        // and pitch 90 gives (0, -1, 0), the default down.
        double y = Math.toRadians(yaw % 360.0D), p = Math.toRadians(pitch);
        return normalized(new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p)));
    }

    public static double yaw(Vec3 direction) {
        return Math.toDegrees(Math.atan2(-direction.x, direction.z));
    }

    public static double pitch(Vec3 direction) {
        return Math.toDegrees(Math.asin(-Math.clamp(direction.y, -1, 1)));
    }

    public static double acceleration(Player player) {
        if (!active(player)) return 0.0D;
        double gravity = player.getAttributeValue(Attributes.GRAVITY);
        // Slow Falling caps gravity at 0.01 only while motion does not point against the gravity
        // direction, that is, while its dot product with it is zero or more.
        if (player.getDeltaMovement().dot(direction(player)) >= 0.0D && player.hasEffect(MobEffects.SLOW_FALLING))
            gravity = Math.min(gravity, 0.01D);
        return gravity;
    }

    public static Vec3 impulse(Player player, double multiplier) {
        return direction(player).scale(acceleration(player) * multiplier);
    }

    public static Vec3 airVelocity(Vec3 damped, Vec3 direction, double tangentDamping, double aerialDamping, double acceleration) {
        // Undoes damping that applied tangentDamping to x and z and aerialDamping to y, with
        // near-zero dampings zeroing that axis instead of dividing. It then damps again: the part
        // along direction gets aerialDamping plus acceleration times aerialDamping, and the rest
        // gets tangentDamping. For example, damped (0.91, 0.98, 0), dampings 0.91 and 0.98,
        // direction (1, 0, 0) and acceleration 0.08 give (1.0584, 0.98, 0).
        Vec3 before = new Vec3(tangentDamping > 1.0E-9D ? damped.x / tangentDamping : 0.0D, aerialDamping > 1.0E-9D ? damped.y / aerialDamping : 0.0D, tangentDamping > 1.0E-9D ? damped.z / tangentDamping : 0.0D);
        return before.scale(tangentDamping).add(direction.scale(before.dot(direction) * (aerialDamping - tangentDamping) + acceleration * aerialDamping));
    }
}
