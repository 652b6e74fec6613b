// Stand-in for Minecraft's RandomSource: plain host state for the mod, not the game's code.
package net.minecraft.util;

import java.util.Random;

/** Deterministic source; create(seed) yields the same sequence as vanilla's legacy (LCG) random. */
public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong() ^ System.nanoTime()); }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public void setSeed(long s) { random.setSeed(s); }

            @Override
            public int nextInt(int bound) { return random.nextInt(bound); }

            @Override
            public long nextLong() { return random.nextLong(); }

            @Override
            public boolean nextBoolean() { return random.nextBoolean(); }

            @Override
            public float nextFloat() { return random.nextFloat(); }

            @Override
            public double nextDouble() { return random.nextDouble(); }
        };
    }

    void setSeed(long seed);

    int nextInt(int bound);

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    default double triangle(double mode, double deviation) { return mode + deviation * (nextDouble() - nextDouble()); }
}
