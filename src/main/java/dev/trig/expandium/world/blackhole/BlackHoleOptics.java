/*
 * Converts a shadow radius into a horizon radius and a capture radius through fixed fractions, and
 * gives the half-angle of the cone of escaping directions at a distance from the hole.
 */
package dev.trig.expandium.world.blackhole;

public final class BlackHoleOptics {
    public static final double HORIZON_FRACTION = 2.0 / (3.0 * Math.sqrt(3.0));
    public static final double CAPTURE_FRACTION = 0.28;

    private BlackHoleOptics() {}

    public static double horizon(double shadowRadius) {
        return shadowRadius * HORIZON_FRACTION;
    }

    public static double capture(double shadowRadius) {
        return shadowRadius * CAPTURE_FRACTION;
    }

    public static double escapeAngle(double distance, double shadowRadius) {
        double h = horizon(shadowRadius);
        if (shadowRadius <= 0.0 || distance <= h) return 0.0;
        // The sine follows shadow/distance × √(1 − horizon/distance) and is clamped to 1 so asin
        // never receives an out-of-range value.
        double sin = Math.min(1.0, (shadowRadius / distance) * Math.sqrt(1.0 - h / distance));
        double beta = Math.asin(sin);
        // Below the photon sphere (1.5 horizon radii) the escape cone is narrower than a hemisphere
        if (distance < 1.5 * h) return beta;
        return Math.PI - beta;
    }
}
