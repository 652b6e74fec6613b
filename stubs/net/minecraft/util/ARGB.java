// Stand-in for Minecraft's ARGB: plain host state for the mod, not the game's code.
package net.minecraft.util;

public class ARGB {
    public static int alpha(int c) { return c >>> 24; }

    public static int red(int c) { return c >> 16 & 255; }

    public static int green(int c) { return c >> 8 & 255; }

    public static int blue(int c) { return c & 255; }

    public static int color(int a, int r, int g, int b) { return (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255; }

    public static int toABGR(int argb) { return argb & 0xFF00FF00 | (argb & 0xFF0000) >> 16 | (argb & 255) << 16; }

    /** Blends src over dst by src's alpha (result alpha: dst's combined with src's). */
    public static int alphaBlend(int dst, int src) {
        int sa = alpha(src), da = alpha(dst);
        if (sa == 255) return src;
        if (sa == 0) return dst;
        int a = sa + da * (255 - sa) / 255;
        return color(a, blend(red(dst), red(src), sa, da, a), blend(green(dst), green(src), sa, da, a), blend(blue(dst), blue(src), sa, da, a));
    }

    private static int blend(int dst, int src, int sa, int da, int a) {
        return a == 0 ? 0 : (src * sa + dst * da * (255 - sa) / 255) / a;
    }
}
