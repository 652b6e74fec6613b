/*
 * Carves caves into one chunk's block array. carve scans the source chunks within 8 of the target
 * and reseeds the shared Random for each one from the world seed and its coordinates. It then
 * starts rooms and tunnels there. tunnel walks each path step by step, may split once into two
 * thinner branches, and hollows ellipsoids only where they fall inside the target chunk and away
 * from water. carve must reseed the shared Random before any tunnel call, since each tunnel takes
 * its private seed from it; sin and cos read a 65536-entry table and are also used by the
 * decoration code.
 */
package dev.trig.expandium.world.alpha;

import java.util.Random;

final class AlphaCaves {
    /**
     * Holds one full turn of sine in 65536 steps, so entry i is sin(2πi/65536); sin and cos scale
     * radians by 65536/2π, the 10430.378 factor, to land on an entry.
     */
    private static final float[] SIN = new float[65536];

    static {
        for (int index = 0; index < SIN.length; index++) {
            SIN[index] = (float)Math.sin(index * Math.PI * 2.0 / 65536.0);
        }
    }

    private final long seed;
    /**
     * Shared by carve and every tunnel call; its sequence of draws decides the whole cave layout,
     * so adding or removing a draw anywhere shifts every later cave.
     */
    private final Random source = new Random();

    AlphaCaves(long seed) {
        this.seed = seed;
    }

    void carve(int centerX, int centerZ, byte[] blocks) {
        this.source.setSeed(this.seed);
        // Dividing by 2 and multiplying back, then adding 1, forces odd multipliers (10 gives 11,
        // 7 gives 7); mixing them with chunk coordinates gives each source chunk its own seed.
        long xScale = this.source.nextLong() / 2L * 2L + 1L;
        long zScale = this.source.nextLong() / 2L * 2L + 1L;

        // Scans the 17x17 source chunks centred on the target, since a tunnel started up to 8
        // chunks away can still reach it; a source chunk always gets the same seed, so caves line
        // up across neighbouring chunks.
        for (int sourceX = centerX - 8; sourceX <= centerX + 8; sourceX++) {
            for (int sourceZ = centerZ - 8; sourceZ <= centerZ + 8; sourceZ++) {
                this.source.setSeed((long)sourceX * xScale + (long)sourceZ * zScale ^ this.seed);
                // Three nested nextInt calls skew the count toward small values (at most 39), and
                // only about one source chunk in 15 keeps any systems at all.
                int systems = this.source.nextInt(this.source.nextInt(this.source.nextInt(40) + 1) + 1);
                if (this.source.nextInt(15) != 0) {
                    systems = 0;
                }

                for (int index = 0; index < systems; index++) {
                    double startX = sourceX * 16 + this.source.nextInt(16);
                    // The nested bound is 8..127, so startY lies in 0..126 and leans toward low
                    // values.
                    double startY = this.source.nextInt(this.source.nextInt(120) + 8);
                    double startZ = sourceZ * 16 + this.source.nextInt(16);
                    int branchCount = 1;
                    // One system in four opens with a room: step -1 selects room mode, length -1
                    // lets tunnel pick the length, width is 1..7 and the 0.5 vertical scale
                    // flattens it; such systems also get 0..3 extra tunnels.
                    if (this.source.nextInt(4) == 0) {
                        this.tunnel(
                            centerX,
                            centerZ,
                            blocks,
                            startX,
                            startY,
                            startZ,
                            1.0F + this.source.nextFloat() * 6.0F,
                            0.0F,
                            0.0F,
                            -1,
                            -1,
                            0.5
                        );
                        branchCount += this.source.nextInt(4);
                    }

                    for (int branch = 0; branch < branchCount; branch++) {
                        // Each tunnel gets a heading over the full circle, a pitch within ±0.25
                        // radians and a width of 0..3.
                        float yaw = this.source.nextFloat() * (float)Math.PI * 2.0F;
                        float pitch = (this.source.nextFloat() - 0.5F) * 2.0F / 8.0F;
                        float width = this.source.nextFloat() * 2.0F + this.source.nextFloat();
                        this.tunnel(centerX, centerZ, blocks, startX, startY, startZ, width, yaw, pitch, 0, 0, 1.0);
                    }
                }
            }
        }
    }

    private void tunnel(
        int targetX,
        int targetZ,
        byte[] blocks,
        double startX,
        double startY,
        double startZ,
        float width,
        float yaw,
        float pitch,
        int step,
        int length,
        double verticalScale
    ) {
        // Each tunnel takes exactly one draw from source to seed its own Random, however many
        // steps or branches it then runs.
        Random random = new Random(this.source.nextLong());
        if (length <= 0) {
            // A non-positive length is replaced here by 85..112 steps.
            length = 112 - random.nextInt(28);
        }

        // Room mode starts at the midpoint, where the sine profile gives the widest radius, and
        // returns after carving that single step at the end of the loop.
        boolean roomMode = step == -1;
        if (roomMode) {
            step = length / 2;
        }

        // The split step falls in [length/4, 3*length/4); length 100 gives 25..74.
        int split = random.nextInt(length / 2) + length / 4;
        // One tunnel in six keeps more of its pitch each step (0.92 instead of 0.7), so it climbs
        // or dives further.
        boolean steepPitch = random.nextInt(6) == 0;
        float yawVelocity = 0.0F;
        float pitchVelocity = 0.0F;
        double originX = targetX * 16 + 8;
        double originZ = targetZ * 16 + 8;

        for (; step < length; step++) {
            // Radius swells from 1.5 at the ends to 1.5 + width at the middle; with width 2 and
            // length 100, step 50 gives 1.5 + 1 * 2 = 3.5.
            double radius = 1.5 + sin(step * (float)Math.PI / length) * width;
            double yRadius = radius * verticalScale;
            float pitchCos = cos(pitch);
            // Advances one block along the heading, with horizontal movement shrunk by cos(pitch).
            startX += cos(yaw) * pitchCos;
            startY += sin(pitch);
            startZ += sin(yaw) * pitchCos;
            pitch *= steepPitch ? 0.92F : 0.7F;
            pitch += pitchVelocity * 0.1F;
            yaw += yawVelocity * 0.1F;
            pitchVelocity *= 0.9F;
            yawVelocity *= 0.75F;
            // Random wobble goes into the velocities, not the angles, so turns build up smoothly
            // and fade through the 0.9 and 0.75 decay.
            pitchVelocity += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
            yawVelocity += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;
            // At the split a wide tunnel stops and hands its remaining steps to two branches
            // turned 90 degrees left and right with a third of the pitch; their width is 0.5..1,
            // so they fail the width > 1 test and never split again.
            if (!roomMode && step == split && width > 1.0F) {
                this.tunnel(
                    targetX,
                    targetZ,
                    blocks,
                    startX,
                    startY,
                    startZ,
                    random.nextFloat() * 0.5F + 0.5F,
                    yaw - (float)Math.PI / 2.0F,
                    pitch / 3.0F,
                    step,
                    length,
                    1.0
                );
                this.tunnel(
                    targetX,
                    targetZ,
                    blocks,
                    startX,
                    startY,
                    startZ,
                    random.nextFloat() * 0.5F + 0.5F,
                    yaw + (float)Math.PI / 2.0F,
                    pitch / 3.0F,
                    step,
                    length,
                    1.0
                );
                return;
            }

            // Outside room mode, one step in four carves nothing, which leaves irregular walls;
            // the position has still advanced.
            if (!roomMode && random.nextInt(4) == 0) {
                continue;
            }

            // Even heading straight at the chunk with all its remaining steps, the tunnel could
            // not close this gap, so it ends; the margin is width plus 18 blocks.
            double dx = startX - originX;
            double dz = startZ - originZ;
            double end = length - step;
            double maxDistance = width + 2.0F + 16.0F;
            if (dx * dx + dz * dz - end * end > maxDistance * maxDistance) {
                return;
            }

            // Steps whose centre is too far from this chunk for the ellipsoid to touch it are
            // skipped, but the walk goes on.
            if (startX < originX - 16.0 - radius * 2.0
                || startZ < originZ - 16.0 - radius * 2.0
                || startX > originX + 16.0 + radius * 2.0
                || startZ > originZ + 16.0 + radius * 2.0) {
                continue;
            }

            // Bounds become chunk-local with a one-block margin, clamped to x and z in 0..16
            // (upper bound exclusive) and y in 1..120, so the bottom layer is never carved.
            int minX = Math.max(0, (int)Math.floor(startX - radius) - targetX * 16 - 1);
            int maxX = Math.min(16, (int)Math.floor(startX + radius) - targetX * 16 + 1);
            int minY = Math.max(1, (int)Math.floor(startY - yRadius) - 1);
            int maxY = Math.min(120, (int)Math.floor(startY + yRadius) + 1);
            int minZ = Math.max(0, (int)Math.floor(startZ - radius) - targetZ * 16 - 1);
            int maxZ = Math.min(16, (int)Math.floor(startZ + radius) - targetZ * 16 + 1);
            // A step whose box, widened by one layer, holds water (id 9) carves nothing.
            if (touchesWater(blocks, minX, maxX, minY, maxY, minZ, maxZ)) {
                continue;
            }

            for (int x = minX; x < maxX; x++) {
                for (int z = minZ; z < maxZ; z++) {
                    // nx, ny and nz are offsets from the centre scaled by the radii; a block is
                    // carved only when they fall inside the unit sphere.
                    double nx = (x + targetX * 16 + 0.5 - startX) / radius;
                    double nz = (z + targetZ * 16 + 0.5 - startZ) / radius;
                    int offset = AlphaTerrain.index(x, maxY, z);
                    boolean foundGrass = false;
                    for (int y = maxY - 1; y >= minY; y--) {
                        double ny = (y + 0.5 - startY) / yRadius;
                        // Points with ny <= -0.7 are kept, which gives the cave a flat floor below
                        // its centre.
                        if (!(ny <= -0.7) && !(nx * nx + ny * ny + nz * nz >= 1.0)) {
                            byte type = blocks[offset];
                            if (type == 2) {
                                foundGrass = true;
                            }

                            // Stone, dirt and grass are carved out; below y 10 the cave fills with lava.
                            if (type == 1
                                || type == 3
                                || type == 2) {
                                blocks[offset] = y < 10 ? (byte)10 : (byte)0;
                                // Once grass has been cut from this column, dirt exposed at the
                                // entry just below offset is turned back into grass.
                                if (y >= 10 && foundGrass && blocks[offset - 1] == 3) {
                                    blocks[offset - 1] = 2;
                                }
                            }
                        }

                        offset--;
                    }
                }
            }

            // A room is a single ellipsoid, so room mode stops after its one carving step.
            if (roomMode) {
                return;
            }
        }
    }

    /**
     * Returns true if any water block lies in the box widened by one layer above and below; layers
     * outside 0..127 are skipped.
     */
    private static boolean touchesWater(
        byte[] blocks,
        int begin,
        int end,
        int minY,
        int maxY,
        int minZ,
        int maxZ
    ) {
        for (int x = begin; x < end; x++) {
            for (int z = minZ; z < maxZ; z++) {
                for (int y = maxY + 1; y >= minY - 1; y--) {
                    if (y >= 0 && y < 128 && blocks[AlphaTerrain.index(x, y, z)] == 9) {
                        return true;
                    }
                    // Inner columns only need their top and bottom layers checked.
                    if (y != minY - 1 && x != begin && x != end - 1 && z != minZ && z != maxZ - 1) {
                        y = minY;
                    }
                }
            }
        }

        return false;
    }

    static float sin(float radians) {
        // Masking with 0xFFFF wraps any angle, negative ones included, into the table; π/2 maps to
        // entry 16384, where the value is 1.
        return SIN[(int)(radians * 10430.378F) & '\uffff'];
    }

    static float cos(float radians) {
        // Adding 16384, a quarter of the table, shifts the lookup by π/2, so cos(a) equals sin(a +
        // π/2).
        return SIN[(int)(radians * 10430.378F + 16384.0F) & '\uffff'];
    }
}
