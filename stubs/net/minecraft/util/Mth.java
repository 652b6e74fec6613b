// Stand-in for Minecraft's Mth: plain host state for the mod, not the game's code.
package net.minecraft.util;

public class Mth {
    private static final float[] SIN = new float[65536];

    static {
        for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
    }

    public static float sin(double value) { return SIN[(int) ((long) (value * 10430.378350470453) & 65535L)]; }

    public static float cos(double value) { return SIN[(int) ((long) (value * 10430.378350470453 + 16384.0) & 65535L)]; }

    public static int floor(float value) { return (int) Math.floor(value); }

    public static int floor(double value) { return (int) Math.floor(value); }

    public static long lfloor(double value) { return (long) Math.floor(value); }

    public static int ceil(float value) { return (int) Math.ceil(value); }

    public static int ceil(double value) { return (int) Math.ceil(value); }

    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }

    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    public static double lerp(double t, double from, double to) { return from + t * (to - from); }

    public static float wrapDegrees(float angle) {
        float a = angle % 360.0F;
        if (a >= 180.0F) a -= 360.0F;
        if (a < -180.0F) a += 360.0F;
        return a;
    }

    public static double frac(double v) { return v - lfloor(v); }

    public static int sign(double v) { return v == 0.0 ? 0 : v > 0.0 ? 1 : -1; }

    public static boolean equal(double a, double b) { return Math.abs(b - a) < 1.0E-5F; }

    /**
     * Delegates to Math.atan2, where vanilla's Mth uses its own table-based approximation, so
     * results can differ slightly.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }

    public static int nextInt(RandomSource random, int min, int max) { return min >= max ? min : random.nextInt(max - min + 1) + min; }

    public static float nextFloat(RandomSource random, float min, float max) { return min >= max ? min : random.nextFloat() * (max - min) + min; }
}
