/*
 * Stateless gravity helpers for a black hole, all driven by a gravity radius, horizon, strength
 * and range. The velocity overloads and clusterContraction use movementAcceleration, which has a
 * softer falloff. blockStress uses the steeper acceleration, amplified near the centre.
 * terrainRadius bisects blockStress, and the canTear tests compare a stress against hardness.
 * crossesHorizon sweeps a moving box against the horizon sphere through intersectsHorizon. The
 * integer budgets scale block extraction and debris work with the gravity radius.
 */
package dev.trig.expandium.world.blackhole;

import java.util.Arrays;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class BlackHolePhysics {
    private static final double PULL_SPEED_SCALE = 0.20;

    private BlackHolePhysics() {}

    public static double acceleration(double distance, double gravityRadius, double strength, double range) {
        return acceleration(distance, gravityRadius, gravityRadius * 0.1, strength, range);
    }
    /**
     * Inverse square in scale/measured, times the squared range cutoff. Clamping measured keeps
     * the centre finite. Example: distance 10, gravityRadius 20, horizon 2, strength 1, range 40
     * gives cutoff 0.75, ratio 2, and 0.16·4·0.5625 = 0.36.
     */
    public static double acceleration(double distance, double gravityRadius, double horizon, double strength, double range) {
        if (distance >= range || strength <= 0.0) return 0.0;
        double cutoff = 1.0 - distance / range, scale = Math.max(1.0, gravityRadius),
                measured = Math.max(distance, Math.max(0.005, horizon * 0.25)),
                ratio = scale / measured;
        return Math.min(Double.MAX_VALUE, strength * 0.16 * ratio * ratio * cutoff * cutoff);
    }
    public static double movementAcceleration(double distance, double gravityRadius, double horizon, double strength, double range) {
        // Maturity rises logarithmically from 0 at radius 32 to 1 at radius 2048 and softens the
        // range falloff; strength above 128 only grows logarithmically.
        if (distance >= range || strength <= 0.0) return 0.0;
        double cutoff = 1.0 - distance / range, scale = Math.max(1.0, gravityRadius),
                measured = Math.max(distance, Math.max(0.005, horizon * 0.25)),
                maturity = Math.max(0.0, Math.min(1.0, Math.log(Math.max(1.0, gravityRadius / 32.0)) / Math.log(64.0))),
                firepower = strength <= 128.0 ? strength
                        : 128.0 * (1.0 + Math.log(strength / 128.0));
        // scale/(measured+scale)/measured falls like 1/distance close in and like scale/distance²
        // far out. Example: radius 32 (maturity 0), horizon 3.2, strength 200 (firepower ≈185.1),
        // distance 16, range 64 gives ≈ 0.113.
        return Math.min(Double.MAX_VALUE, firepower * 0.026000000000000002 * (scale / (measured + scale))
                / measured * Math.pow(cutoff, 2.0 - 0.5 * maturity));
    }
    public static Vec3 velocity(Vec3 motion, Vec3 toward, double gravityRadius, double strength, double range) {
        return velocity(motion, toward, gravityRadius, gravityRadius * 0.1, strength, range);
    }
    public static Vec3 velocity(Vec3 motion, Vec3 toward, double gravityRadius, double horizon, double strength, double range) {
        return velocity(motion, toward, gravityRadius, horizon, strength, range, 1.0);
    }

    public static Vec3 velocity(Vec3 motion, Vec3 toward, double gravityRadius, double horizon,
                                double strength, double range, double accelerationScale) {
        double d = toward.length();
        // A body at the exact centre gets zero velocity rather than a division by a near-zero
        // length.
        if (d < 1.0e-6) return Vec3.ZERO;
        double pull = movementAcceleration(d, gravityRadius, horizon, strength, range)
                * accelerationScale;
        if (pull <= 0.0) return motion;
        Vec3 inward = toward.scale(1.0 / d);
        double radial = motion.dot(inward);
        Vec3 lateral = motion.subtract(inward.scale(radial));

        // Sideways motion is damped harder as the pull grows, while the pull adds to the inward speed.
        double lateralRetention = 0.985 - 0.35 * (pull / (pull + 0.016));
        double inwardSpeed = Math.min(d, radial * 0.995 + Math.min(d, pull));
        Vec3 result = lateral.scale(lateralRetention).add(inward.scale(inwardSpeed));
        double speed = Math.hypot(Math.hypot(result.x, result.y), result.z);
        return speed > d ? result.scale(d / speed) : result;
    }

    /**
     * The impulse is already the pull vector. The squared control term damps lateral speed and
     * barely trims radial speed. At |impulse| = 0.016, control is 0.25, so lateral keeps 0.9125
     * and radial keeps 0.99875 before the impulse is added.
     */
    public static Vec3 playerVelocity(Vec3 motion, Vec3 impulse) {
        double pull = impulse.length();
        if (pull <= 0.0 || !Double.isFinite(pull)) return motion;
        Vec3 inward = impulse.scale(1.0 / pull);
        double radial = motion.dot(inward);
        Vec3 lateral = motion.subtract(inward.scale(radial));
        double control = pull / (pull + 0.016);
        control *= control;
        return lateral.scale(1.0 - 0.35 * control)
                .add(inward.scale(radial * (1.0 - 0.005 * control)))
                .add(impulse);
    }

    public static double blockStress(double distance, double gravityRadius, double horizon, double strength, double range) {
        double blockScale = Math.hypot(1.0, gravityRadius);
        double force = acceleration(distance, blockScale, horizon, strength, range);
        return Math.min(Double.MAX_VALUE, force * (3.0 / Math.max(1.0, distance)));
    }

    public static double terrainRadius(double gravityRadius, double horizon, double strength, double range) {
        if (range <= 0.0 || strength <= 0.0) return horizon;
        // Bisection over [0, range] for 40 halvings finds the outermost distance where stress
        // still reaches 0.024. This relies on stress falling with distance. The result is never
        // below the horizon.
        double low = 0.0, high = range;
        for (int i = 0; i < 40; i++) {
            double middle = (low + high) * 0.5;
            if (blockStress(middle, gravityRadius, horizon, strength, range) >= 0.024) low = middle;
            else high = middle;
        }
        return Math.max(horizon, low);
    }

    public static boolean canTear(double acceleration, double hardness, boolean exposed) {
        if (hardness < 0.0) return false;
        double resistance = 0.015 + Math.max(0.0, hardness) * 0.006;
        // Buried blocks need four times the stress of exposed ones. Example: hardness 1.5 gives
        // resistance 0.024, or 0.096 when not exposed.
        return acceleration >= resistance * (exposed ? 1 : 4);
    }

    public static boolean canTear(double stress, double hardness, int solidNeighbors) {
        if (hardness < 0.0 || stress <= 0.0) return false;
        int bonds = Math.max(0, Math.min(6, solidNeighbors));
        double resistance = 0.015 + Math.max(0.0, hardness) * 0.006,
                support = bonds == 6 ? 4.0 : Math.pow(bonds / 5.0, 2.0);
        return stress >= resistance * support;
    }


    public static Vec3 clusterContraction(Vec3 offset, double distance, double gravityRadius, double horizon, double strength, double range) {
        double pull = movementAcceleration(distance, gravityRadius, horizon, strength, range);
        double strain = pull / PULL_SPEED_SCALE / Math.max(0.05, distance) * offset.length();
        // Strain saturates through strain/(strain+1), so the offset toward the cluster centre
        // shrinks by at most 1.6% per call. A non-finite strain takes that maximum.
        double fraction = 0.016 * (Double.isFinite(strain) ? strain / (strain + 1.0) : 1.0);
        return offset.scale(-fraction);
    }

    /**
     * True if the box touches the horizon sphere now or at any point while moving by motion. It
     * returns early when the swept box misses the sphere.
     */
    public static boolean crossesHorizon(AABB box, Vec3 motion, Vec3 center, double radius) {
        if (intersectsHorizon(box, center, radius)) return true;
        if (motion.lengthSqr() < 1.0e-12 || !intersectsHorizon(box.expandTowards(motion), center, radius)) return false;
        // The slots hold 0, 1 and at most two crossing times per axis, which is 8 in total.
        double[] cuts = new double[8];
        cuts[0] = 0;
        cuts[1] = 1;
        int count = 2;
        double[] point = {center.x, center.y, center.z};
        double[] velocity = {motion.x, motion.y, motion.z};
        double[] low = {box.minX, box.minY, box.minZ};
        double[] high = {box.maxX, box.maxY, box.maxZ};
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(velocity[axis]) <= 1.0e-12) continue;
            // Times in (0,1) at which the moving box's faces pass the centre coordinate on this
            // axis. Between consecutive times, each axis stays on one side of its face.
            double first = (point[axis] - low[axis]) / velocity[axis];
            double second = (point[axis] - high[axis]) / velocity[axis];
            if (first > 0.0 && first < 1.0) cuts[count++] = first;
            if (second > 0.0 && second < 1.0) cuts[count++] = second;
        }
        Arrays.sort(cuts, 0, count);
        for (int interval = 0; interval < count - 1; interval++) {
            double start = cuts[interval], end = cuts[interval + 1],
                    middle = (start + end) * 0.5, a = 0.0, b = 0.0;
            for (int axis = 0; axis < 3; axis++) {
                double p = point[axis] - velocity[axis] * middle;
                if (p >= low[axis] && p <= high[axis]) continue;
                double offset = (p < low[axis] ? low[axis] : high[axis]) - point[axis];
                a += velocity[axis] * velocity[axis];
                b += offset * velocity[axis];
            }
            // Within one interval the squared distance is Σ(offset + v·t)², which is minimised at
            // t = −b/a, clamped into the interval. If a is 0, the centre lies inside the box on
            // every axis, so the midpoint is used.
            double fraction = a == 0.0 ? middle : Math.max(start, Math.min(end, -b / a));
            if (intersectsHorizon(box.move(motion.scale(fraction)), center, radius)) return true;
        }
        return false;
    }

    public static double blockRange(double size, double strength, double range) { return range; }
    public static boolean intersectsHorizon(AABB box, Vec3 center, double radius) {
        // Clamping the centre into the box gives the box point nearest to it. The squared
        // comparison is inclusive, so touching counts.
        double x = Math.max(box.minX, Math.min(box.maxX, center.x)) - center.x,
                y = Math.max(box.minY, Math.min(box.maxY, center.y)) - center.y,
                z = Math.max(box.minZ, Math.min(box.maxZ, center.z)) - center.z;
        return x * x + y * y + z * z <= radius * radius;
    }
    /**
     * The thresholds rise by a factor of 4 each (16/3, 64/3, 256/3). For example, radius 10 gives
     * 3 layers.
     */
    public static int activeLayers(double gravityRadius) { return gravityRadius < 5.333333333333333 ? 2 : gravityRadius < 21.333333333333332 ? 3 : gravityRadius < 85.33333333333333 ? 4 : 5; }
    /**
     * The result is always even, between 64 and 512. Radius 8 gives √0.5 ≈ 0.707, then 32 + 22.6 →
     * 54, then 108.
     */
    public static int extractionBudget(double gravityRadius) { return 2 * (int)Math.min(256.0, 32.0 + 32.0 * Math.sqrt(Math.max(0.0, gravityRadius * 1.5 / 8.0 - 1.0))); }
    /**
     * The minimum extraction budget of 64 gives a base of 384. Radius 8 gives 384 + 44·8 = 736.
     */
    public static int innerDebrisBudget(double gravityRadius) { return 384 + (extractionBudget(gravityRadius) - 64) * 8; }
    public static int outerDebrisBudget(double gravityRadius) {
        // Outer debris starts at radius 75 and grows with the square root of the radius,
        // up to three times the inner budget.
        if (gravityRadius < 75.0) return 0;
        // Radius 300 gives √4 = 2, so outer debris is twice the inner budget.
        return (int)(innerDebrisBudget(gravityRadius) * Math.min(3.0, Math.sqrt(gravityRadius / 75.0)));
    }
    public static int debrisBudget(double gravityRadius) { return innerDebrisBudget(gravityRadius) + outerDebrisBudget(gravityRadius); }
    public static double outerDriftFactor(double distance, double erosionRadius) {
        // Drift rises cubically from 0.08 at the erosion radius to 1 at 65% of it.
        double inward = Math.max(0.0, Math.min(1.0, (1.0 - distance / Math.max(0.001, erosionRadius)) / 0.35));
        return 0.08 + 0.92 * Math.pow(inward, 3.0);
    }
    public static double extractionScale(double gravityRadius) { return extractionBudget(gravityRadius) / 32.0; }
    /**
     * A single block gives 1, and 512 blocks give 1/3.
     */
    public static double debrisMassFactor(int blocks) { return 1.0 / (1.0 + 2.0 * Math.max(0, blocks - 1) / 511.0); }
    /**
     * Strength below 3 allows one cluster. Size 4 and strength 10 give 5 + 3·2 + 2 = 13, doubled
     * to 26.
     */
    public static int clusterLimit(double size, double strength) { return strength < 3.0 ? 1 : 2 * (int)Math.min(256.0, 5.0 + Math.floor(Math.max(0.0, size * 1.5 - 3.0)) * 2.0 + Math.floor(Math.max(0.0, strength - 8.0))); }
}
