/*
 * Generates a chunk's raw block ids as a flat byte array covering a 16 × 128 × 16 column. It
 * creates eight Perlin octave stacks in a fixed order from one Random seeded with the world seed,
 * samples a coarse density grid, interpolates it into stone and water, lays surface layers and
 * bedrock using a Random seeded from the chunk coordinates, and then carves caves. The output
 * depends on the order of the constructor's octave stacks and on every random draw, so reordering
 * either changes the whole world.
 */
package dev.trig.expandium.world.alpha;

import java.util.Random;

final class AlphaTerrain {
    /**
     * Empty space below y 64 becomes water in fill, and surface measures its beach band from this
     * height.
     */
    private static final int SEA_LEVEL = 64;

    /**
     * Kept only so each generate call can give AlphaCaves the world seed.
     */
    private final long seed;
    /**
     * Each stack's octave count sets both its number of detail levels and how far its lowest
     * octave is stretched, since each octave halves the frequency.
     */
    private final Octaves minLimit;
    private final Octaves maxLimit;
    private final Octaves main;
    private final Octaves beach;
    private final Octaves depth;
    private final Octaves scale;
    private final Octaves height;
    private final Octaves trees;

    /**
     * Every Perlin takes three doubles and 256 ints from the shared Random, so the order of these
     * eight constructions fixes which noise each stack gets.
     */
    AlphaTerrain(long seed) {
        this.seed = seed;
        Random random = new Random(seed);
        this.minLimit = new Octaves(random, 16);
        this.maxLimit = new Octaves(random, 16);
        this.main = new Octaves(random, 8);
        this.beach = new Octaves(random, 4);
        this.depth = new Octaves(random, 4);
        this.scale = new Octaves(random, 10);
        this.height = new Octaves(random, 16);
        this.trees = new Octaves(random, 8);
    }

    /**
     * y changes fastest, then z, then x; x and z run 0–15 and y 0–127, so the largest index is
     * 32767, the last slot of the array. Example: index(1, 64, 2) = (16 + 2) × 128 + 64 = 2368.
     */
    static int index(int x, int y, int z) {
        return (x * 16 + z) * 128 + y;
    }

    byte[] generate(int chunkX, int chunkZ) {
        // Chunk (1, 0) gives seed 341873128712 and chunk (0, 1) gives 132897987541; the two
        // multipliers keep neighbouring chunks from sharing a surface random stream.
        Random random = new Random((long)chunkX * 341873128712L + (long)chunkZ * 132897987541L);
        byte[] blocks = new byte[16 * 16 * 128];
        // fill must come first because surface only recognises the stone and empty cells that fill
        // writes; caves run last so they cut through the surface layers as well.
        this.fill(chunkX, chunkZ, blocks);
        this.surface(chunkX, chunkZ, blocks, random);
        // A new AlphaCaves is built on each call from the stored world seed.
        new AlphaCaves(this.seed).carve(chunkX, chunkZ, blocks);
        return blocks;
    }

    double treeNoise(int blockX, int blockZ) {
        // Sampling at half the block coordinates stretches the tree noise twice as wide; in
        // Octaves.sample each later octave halves the frequency and is weighted by its inverse, so
        // with 8 octaves the last is scaled by 128.
        return this.trees.sample(blockX * 0.5, blockZ * 0.5);
    }

    // Density on a 5x17x5 grid of 4x8x4 cells, interpolated to blocks: stone above 0, water below sea level.
    private void fill(int chunkX, int chunkZ, byte[] blocks) {
        // Each cell spans 4 blocks horizontally, so the grid origin is the chunk coordinate times
        // 4; the 5 × 17 × 5 points include the far edge shared with the next chunk, and a point's
        // index is (x × 5 + z) × 17 + y.
        double[] density = this.density(chunkX * 4, chunkZ * 4);
        for (int cellX = 0; cellX < 4; cellX++) {
            for (int cellZ = 0; cellZ < 4; cellZ++) {
                for (int cellY = 0; cellY < 16; cellY++) {
                    // The four corners are the bottom of the current cell; the steps below move
                    // them by one block upward, one eighth of the way to the point one cell
                    // higher, since cells are 8 blocks tall.
                    double corner00 = density[((cellX) * 5 + cellZ) * 17 + cellY];
                    double corner01 = density[((cellX) * 5 + cellZ + 1) * 17 + cellY];
                    double corner10 = density[((cellX + 1) * 5 + cellZ) * 17 + cellY];
                    double corner11 = density[((cellX + 1) * 5 + cellZ + 1) * 17 + cellY];
                    double step00 = (density[((cellX) * 5 + cellZ) * 17 + cellY + 1] - corner00) * 0.125;
                    double step01 = (density[((cellX) * 5 + cellZ + 1) * 17 + cellY + 1] - corner01) * 0.125;
                    double step10 = (density[((cellX + 1) * 5 + cellZ) * 17 + cellY + 1] - corner10) * 0.125;
                    double step11 = (density[((cellX + 1) * 5 + cellZ + 1) * 17 + cellY + 1] - corner11) * 0.125;

                    for (int dy = 0; dy < 8; dy++) {
                        int y = cellY * 8 + dy;
                        double rowStart = corner00;
                        double rowEnd = corner01;
                        // startStep and endStep move the two z-edge values along x a quarter of a
                        // cell per block, and valueStep then walks between them along z. Example:
                        // corner00 −0.4 with the point above at 0.4 gives step00 0.1, so layers
                        // 0–4 reach at most 0.0 and stay non-stone, and stone starts at layer 5.
                        double startStep = (corner10 - corner00) * 0.25;
                        double endStep = (corner11 - corner01) * 0.25;
                        for (int dx = 0; dx < 4; dx++) {
                            double value = rowStart;
                            double valueStep = (rowEnd - rowStart) * 0.25;
                            for (int dz = 0; dz < 4; dz++) {
                                byte block = 0;
                                if (y < SEA_LEVEL) {
                                    // Water is written first and stone overwrites it, so stone
                                    // wins below sea level; where density is at most 0 and y is 64
                                    // or more, the cell stays 0.
                                    block = 9;
                                }
                                if (value > 0.0) {
                                    block = 1;
                                }
                                blocks[index(cellX * 4 + dx, y, cellZ * 4 + dz)] = block;
                                value += valueStep;
                            }
                            rowStart += startStep;
                            rowEnd += endStep;
                        }
                        // After a full 4 × 4 layer, the corners advance one block up for the next
                        // y.
                        corner00 += step00;
                        corner01 += step01;
                        corner10 += step10;
                        corner11 += step11;
                    }
                }
            }
        }
    }

    private double[] density(int x, int z) {
        // 684.412 is the base coordinate scale for the limit noises; the main noise uses it
        // divided by 80 horizontally and 160 vertically, giving coarser features.
        double horizontal = 684.412;
        double vertical = 684.412;
        // The scale and height stacks are sampled with a y size of 1, one value per column, so
        // they are read with their own column counter while index walks all 17 points of each
        // column.
        double[] scaleNoise = this.scale.fill(x, 0, z, 5, 1, 5, 1.0, 0.0, 1.0);
        double[] heightNoise = this.height.fill(x, 0, z, 5, 1, 5, 100.0, 0.0, 100.0);
        double[] mainNoise = this.main.fill(x, 0, z, 5, 17, 5, horizontal / 80.0, vertical / 160.0, horizontal / 80.0);
        double[] minNoise = this.minLimit.fill(x, 0, z, 5, 17, 5, horizontal, vertical, horizontal);
        double[] maxNoise = this.maxLimit.fill(x, 0, z, 5, 17, 5, horizontal, vertical, horizontal);
        double[] density = new double[5 * 17 * 5];
        int index = 0;
        int column = 0;
        for (int columnX = 0; columnX < 5; columnX++) {
            for (int columnZ = 0; columnZ < 5; columnZ++) {
                // spread maps scale noise onto 0–1, capped at 1, and 0.5 is added later. Example:
                // noise 0 gives 0.5, then 1.0.
                double spread = Math.min(1.0, (scaleNoise[column] + 256.0) / 512.0);
                // Example: height noise 16000 gives 6 − 3 = 3, capped to 1 and divided by 6 into
                // 0.1667, so center = 8.5 + 0.1667 × 17 / 16 × 4 ≈ 9.21. Noise 0 gives −3, halved
                // and floored at −1, then −0.357, and spread is forced to 0.5, so center ≈ 6.98.
                double offset = Math.abs(heightNoise[column] / 8000.0) * 3.0 - 3.0;
                if (offset < 0.0) {
                    offset = Math.max(-1.0, offset / 2.0) / 1.4 / 2.0;
                    spread = 0.0;
                } else {
                    offset = Math.min(1.0, offset) / 6.0;
                }
                spread += 0.5;
                double center = 17.0 / 2.0 + offset * 17.0 / 16.0 * 4.0;
                column++;

                for (int cellY = 0; cellY < 17; cellY++) {
                    // Distance from the center in cells, scaled by 12 / spread. Below the center
                    // it is negative and quadrupled, so subtracting it lifts density sharply and
                    // keeps low cells solid; with spread 1, one cell below gives +48.
                    double falloff = (cellY - center) * 12.0 / spread;
                    if (falloff < 0.0) {
                        falloff *= 4.0;
                    }

                    double low = minNoise[index] / 512.0;
                    double high = maxNoise[index] / 512.0;
                    double blend = (mainNoise[index] / 10.0 + 1.0) / 2.0;
                    // The main noise is mapped to a 0–1 blend; outside that range the value clamps
                    // to the low or high limit noise, and inside it interpolates between them.
                    double value = blend < 0.0 ? low : blend > 1.0 ? high : low + (high - low) * blend;
                    value -= falloff;
                    // The top three points, cellY 14 to 16, are pulled linearly toward −10,
                    // reaching exactly −10 at cellY 16, so the top of the column is never stone.
                    if (cellY > 17 - 4) {
                        double top = (float)(cellY - (17 - 4)) / 3.0F;
                        value = value * (1.0 - top) - 10.0 * top;
                    }

                    density[index++] = value;
                }
            }
        }

        return density;
    }

    // Grass over dirt, sand and gravel beaches around sea level, bedrock at the bottom.
    private void surface(int chunkX, int chunkZ, byte[] blocks, Random random) {
        double noiseScale = 1.0 / 32.0;
        // The sand and depth maps pass chunk Z as the noise's second axis with a z size of 1,
        // while gravel uses x and z with a fixed y of 109.0134; the same beach stack feeds both
        // sand and gravel, read at different places.
        double[] sandNoise = this.beach.fill(chunkX * 16, chunkZ * 16, 0, 16, 16, 1, noiseScale, noiseScale, 1.0);
        double[] gravelNoise = this.beach.fill(chunkX * 16, 109.0134, chunkZ * 16, 16, 1, 16, noiseScale, 1.0, noiseScale);
        double[] depthNoise = this.depth.fill(chunkX * 16, chunkZ * 16, 0, 16, 16, 1, noiseScale * 2.0, noiseScale * 2.0, noiseScale * 2.0);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Each column draws three nextDouble values in a fixed order; the jitter is under
                // 0.2 for sand and gravel and under 0.25 for depth, and gravel needs noise above 3
                // where sand needs only above 0.
                boolean sand = sandNoise[x + z * 16] + random.nextDouble() * 0.2 > 0.0;
                boolean gravel = gravelNoise[x + z * 16] + random.nextDouble() * 0.2 > 3.0;
                // The int cast truncates toward zero, so noise 0 gives a depth of 3 and noise −10
                // gives 0.
                int depth = (int)(depthNoise[x + z * 16] / 3.0 + 3.0 + random.nextDouble() * 0.25);
                // remaining −1 means no surface has been found yet in the current solid run; top
                // and filler start as grass and dirt in each column and keep their last values
                // across later runs in that column.
                int remaining = -1;
                byte top = 2;
                byte filler = 3;

                for (int y = 127; y >= 0; y--) {
                    int offset = index(x, y, z);
                    // nextInt(5) is drawn at every height, so y 0 is always bedrock and y 1–4 are
                    // bedrock by chance. The draw also runs at heights where it can never succeed,
                    // which keeps the random stream identical; dropping it would shift every later
                    // draw.
                    if (y <= random.nextInt(5)) {
                        blocks[offset] = 7;
                        continue;
                    }

                    byte block = blocks[offset];
                    // Water is neither 0 nor 1, so it neither resets the run nor gets replaced,
                    // which lets a surface under water continue the run from above.
                    if (block == 0) {
                        remaining = -1;
                    } else if (block == 1) {
                        if (remaining == -1) {
                            // A depth of zero or less leaves the surface as bare stone with no top
                            // layer.
                            if (depth <= 0) {
                                top = 0;
                                filler = 1;
                            } else if (y >= SEA_LEVEL - 4 && y <= SEA_LEVEL + 1) {
                                top = 2;
                                filler = 3;
                                // Sand is checked after gravel, so where both flags hold, sand
                                // wins.
                                if (gravel) {
                                    top = 0;
                                    filler = 13;
                                }
                                if (sand) {
                                    top = 12;
                                    filler = 12;
                                }
                            }

                            // An empty top below sea level becomes water, filling gravel hollows
                            // and bare stone shores.
                            if (y < SEA_LEVEL && top == 0) {
                                top = 9;
                            }

                            remaining = depth;
                            // The first solid block gets the top block only at y 63 or higher;
                            // lower surfaces get the filler. Example: a grass-default surface at y
                            // 62 becomes dirt.
                            blocks[offset] = y >= SEA_LEVEL - 1 ? top : filler;
                        } else if (remaining > 0) {
                            remaining--;
                            blocks[offset] = filler;
                        }
                    }
                }
            }
        }
    }

    private static final class Octaves {
        private final Perlin[] levels;

        Octaves(Random random, int count) {
            this.levels = new Perlin[count];
            for (int level = 0; level < count; level++) {
                this.levels[level] = new Perlin(random);
            }
        }

        /**
         * A 2D read with y fixed at 0; the octave at frequency f is divided by f, so coarser
         * octaves dominate.
         */
        double sample(double x, double z) {
            double value = 0.0;
            double frequency = 1.0;
            for (Perlin level : this.levels) {
                value += level.sample(x * frequency, 0.0, z * frequency) / frequency;
                frequency /= 2.0;
            }

            return value;
        }

        double[] fill(double x, double y, double z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
            double[] values = new double[sizeX * sizeY * sizeZ];
            double frequency = 1.0;
            for (Perlin level : this.levels) {
                // The frequency is passed as the amplitude as well, so add divides each octave's
                // contribution by it, matching the weighting in sample.
                level.add(values, x, y, z, sizeX, sizeY, sizeZ, scaleX * frequency, scaleY * frequency, scaleZ * frequency, frequency);
                frequency /= 2.0;
            }

            return values;
        }
    }

    private static final class Perlin {
        /**
         * 512 entries are twice the 256-entry table, so lookups like p[a + 1] past 255 need no
         * wrap.
         */
        private final int[] permutations = new int[512];
        private final double originX;
        private final double originY;
        private final double originZ;

        Perlin(Random random) {
            // A random offset per octave keeps octaves sharing a stack from lining up at the
            // origin.
            this.originX = random.nextDouble() * 256.0;
            this.originY = random.nextDouble() * 256.0;
            this.originZ = random.nextDouble() * 256.0;
            for (int index = 0; index < 256; index++) {
                this.permutations[index] = index;
            }

            for (int index = 0; index < 256; index++) {
                // A Fisher–Yates shuffle: position index swaps with one chosen from index to 255
                // and is never touched again, so copying it into the upper half right away is
                // correct.
                int swap = random.nextInt(256 - index) + index;
                int value = this.permutations[index];
                this.permutations[index] = this.permutations[swap];
                this.permutations[swap] = value;
                this.permutations[index + 256] = this.permutations[index];
            }
        }

        double sample(double x, double y, double z) {
            x += this.originX;
            y += this.originY;
            z += this.originZ;
            int cellX = floor(x);
            int cellY = floor(y);
            int cellZ = floor(z);
            x -= cellX;
            y -= cellY;
            z -= cellZ;
            int[] p = this.permutations;
            // Masking with 255 repeats the lattice every 256 units; the chained lookups hash the
            // eight corners of the unit cube.
            int a = p[cellX & 255] + (cellY & 255);
            int aa = p[a] + (cellZ & 255);
            int ab = p[a + 1] + (cellZ & 255);
            int b = p[(cellX & 255) + 1] + (cellY & 255);
            int ba = p[b] + (cellZ & 255);
            int bb = p[b + 1] + (cellZ & 255);
            double u = fade(x);
            double v = fade(y);
            double w = fade(z);
            // Trilinear blend of the eight corner gradients, eased by fade along each axis.
            return lerp(w,
                lerp(v, lerp(u, grad(p[aa], x, y, z), grad(p[ba], x - 1.0, y, z)),
                    lerp(u, grad(p[ab], x, y - 1.0, z), grad(p[bb], x - 1.0, y - 1.0, z))),
                lerp(v, lerp(u, grad(p[aa + 1], x, y, z - 1.0), grad(p[ba + 1], x - 1.0, y, z - 1.0)),
                    lerp(u, grad(p[ab + 1], x, y - 1.0, z - 1.0), grad(p[bb + 1], x - 1.0, y - 1.0, z - 1.0))));
        }

        // Alpha keeps the y-lerped corner gradients while the y cell stays the same.
        void add(double[] values, double x, double y, double z, int sizeX, int sizeY, int sizeZ,
                 double scaleX, double scaleY, double scaleZ, double amplitude) {
            int[] p = this.permutations;
            int index = 0;
            // The corner edges are recomputed when iy is 0, since a new x, z column may share a
            // cellY with the last one while its x and z differ, and whenever y enters a new cell.
            int lastCellY = -1;
            double edge1 = 0.0;
            double edge2 = 0.0;
            double edge3 = 0.0;
            double edge4 = 0.0;
            for (int ix = 0; ix < sizeX; ix++) {
                double px = (x + ix) * scaleX + this.originX;
                int cellX = floor(px);
                px -= cellX;
                cellX &= 255;
                double u = fade(px);
                for (int iz = 0; iz < sizeZ; iz++) {
                    double pz = (z + iz) * scaleZ + this.originZ;
                    int cellZ = floor(pz);
                    pz -= cellZ;
                    cellZ &= 255;
                    double w = fade(pz);
                    for (int iy = 0; iy < sizeY; iy++) {
                        double py = (y + iy) * scaleY + this.originY;
                        int cellY = floor(py);
                        py -= cellY;
                        cellY &= 255;
                        double v = fade(py);
                        if (iy == 0 || cellY != lastCellY) {
                            lastCellY = cellY;
                            int a = p[cellX] + cellY;
                            int aa = p[a] + cellZ;
                            int ab = p[a + 1] + cellZ;
                            int b = p[cellX + 1] + cellY;
                            int ba = p[b] + cellZ;
                            int bb = p[b + 1] + cellZ;
                            edge1 = lerp(u, grad(p[aa], px, py, pz), grad(p[ba], px - 1.0, py, pz));
                            edge2 = lerp(u, grad(p[ab], px, py - 1.0, pz), grad(p[bb], px - 1.0, py - 1.0, pz));
                            edge3 = lerp(u, grad(p[aa + 1], px, py, pz - 1.0), grad(p[ba + 1], px - 1.0, py, pz - 1.0));
                            edge4 = lerp(u, grad(p[ab + 1], px, py - 1.0, pz - 1.0), grad(p[bb + 1], px - 1.0, py - 1.0, pz - 1.0));
                        }

                        // The sample is added to the existing value, so several octaves can sum
                        // into one array; dividing by amplitude weights it.
                        values[index++] += lerp(w, lerp(v, edge1, edge2), lerp(v, edge3, edge4)) / amplitude;
                    }
                }
            }
        }

        private static int floor(double value) {
            // A cast truncates toward zero, so negative fractions need one subtracted: −1.5 casts
            // to −1, which is greater than −1.5, so the result is −2, while −2.0 stays −2.
            int floor = (int)value;
            return value < floor ? floor - 1 : floor;
        }

        private static double fade(double t) {
            // 6t⁵ − 15t⁴ + 10t³ is 0 at 0 and 1 at 1, with flat first and second derivatives at
            // both ends, so cells join smoothly; fade(0.5) is 0.5.
            return t * t * t * (t * (t * 6.0 - 15.0) + 10.0);
        }

        private static double lerp(double t, double from, double to) {
            return from + t * (to - from);
        }

        private static double grad(int hash, double x, double y, double z) {
            // The low four bits pick one of twelve edge directions, with 12 to 15 reusing some of
            // them. Example: h 5 picks u = x and v = z; bit 0 is set and bit 1 is clear, giving −x
            // + z.
            int h = hash & 15;
            double u = h < 8 ? x : y;
            double v = h < 4 ? y : h != 12 && h != 14 ? z : x;
            return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
        }
    }
}
