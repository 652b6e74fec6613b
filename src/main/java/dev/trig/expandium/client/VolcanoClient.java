/*
 * Keeps the last volcano site the server reported for the current dimension and drives client
 * ambience from it. That ambience is two looping VolcanoSounds, a crater smoke plume, smoke and
 * lava particles on nearby lava or magma, occasional rock cracks and falling ash. load registers
 * the smoke particle provider, the state packet receiver and the end-of-tick handler, all sharing
 * the static fields below. Those fields are cleared by reset whenever the client level differs
 * from the cached one. A site expires 100 game ticks after the last packet, and VolcanoSound
 * instances poll volume() every tick.
 */
package dev.trig.expandium.client;

import dev.trig.expandium.client.particle.VolcanoSmokeParticle;
import dev.trig.expandium.config.ExpandiumConfig;
import dev.trig.expandium.network.VolcanoEffects;
import dev.trig.expandium.world.volcano.VolcanoTerrain;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ParticleStatus;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/** Client cache for the reported volcano site, its ambience sounds, and volcanic smoke. */
public final class VolcanoClient {
    private static ClientLevel world;
    private static VolcanoTerrain.Site site;
    /**
     * Captured when the particle provider is built; smoke() adds nothing until it is set.
     */
    private static SpriteSet sprites;
    private static VolcanoSound rumble, hiss;
    /**
     * Game time of the last state packet, used by tick to drop a stale site.
     */
    private static long received;

    public static void load() {
        ParticleProviderRegistry.getInstance().register(VolcanoEffects.SMOKE, set -> {
            sprites = set;
            // Particles spawned through the type pass their x and z velocity as wind drift with
            // size 5.0 and a 240-tick life; the vertical velocity argument is not used.
            return (type, level, x, y, z, vx, vy, vz, random) ->
                new VolcanoSmokeParticle(level, set, x, y, z, vx, vz, 5.0f, 240);
        });
        // The handler defers to the client thread, ignores packets naming another dimension, and
        // resets cached sounds before storing a site for a new level.
        ClientPlayNetworking.registerGlobalReceiver(VolcanoEffects.State.TYPE, (packet, context) -> context.client().execute(() -> {
            var level = context.client().level;
            if (level == null || !level.dimension().identifier().equals(packet.dimension())) return;
            if (world != level) reset(level);
            site = packet.site();
            received = level.getGameTime();
        }));
        ClientTickEvents.END_CLIENT_TICK.register(VolcanoClient::tick);
    }

    private static void reset(ClientLevel next) {
        // Stops both loops before dropping them so no sound keeps playing for the old level.
        if (rumble != null) rumble.finish(); if (hiss != null) hiss.finish(); rumble = hiss = null; site = null; world = next;
    }

    public static float volume(boolean hiss) {
        var c = Minecraft.getInstance();
        if (!ExpandiumConfig.enabled("visuals.volcano_ambience") || c.level != world || site == null || c.player == null) return 0;
        // Distance is measured from the eye to the crater centre at floor height; the hiss reaches
        // three crater radii, the rumble the whole site extent.
        double distance = c.player.getEyePosition().distanceTo(new Vec3(site.craterX(), site.floor(), site.craterZ()));
        double range = hiss ? site.craterRadius() * 3.0 : site.extent();
        return soundVolume(distance, range, c.level.canSeeSky(c.player.blockPosition().above()), hiss);
    }

    /** Quadratic falloff reaching zero at range, damped when the listener is not under open sky. */
    public static float soundVolume(double distance, double range, boolean exposed, boolean hiss) {
        if (range <= 0) return 0;
        // Example: distance 50 at range 100 gives 0.5, squared 0.25, so an exposed rumble plays at
        // 0.125 and a sheltered one at 0.0225.
        var fall = Math.max(0.0, 1.0 - distance / range);
        fall *= fall;
        return (float) (fall * (exposed ? 1.0 : 0.18) * (hiss ? 0.38 : 0.5));
    }

    private static void smoke(double x, double y, double z, float size, int life, double windX, double windZ) {
        if (sprites != null) Minecraft.getInstance().particleEngine.add(new VolcanoSmokeParticle(world, sprites, x, y, z, windX, windZ, size, life));
    }

    private static void tick(Minecraft c) {
        if (!ExpandiumConfig.enabled("visuals.volcano_ambience")) return;
        // Runs even when the new level is null, which clears sounds and site on leaving a world.
        if (c.level != world) reset(c.level);
        if (world == null || c.player == null || c.isPaused()) return;
        // Without a fresh packet within 100 ticks the site is forgotten and the sounds fade out
        // through volume() returning 0.
        if (site != null && world.getGameTime() - received > 100) site = null;
        if (site == null) return;

        // A new loop is started only when audible and the previous one has stopped, so at most one
        // rumble and one hiss play at a time.
        if (volume(false) > 0.002 && (rumble == null || rumble.isStopped())) {
            rumble = new VolcanoSound(world, false); c.getSoundManager().play(rumble);
        }
        if (volume(true) > 0.002 && (hiss == null || hiss.isStopped())) {
            hiss = new VolcanoSound(world, true); c.getSoundManager().play(hiss);
        }

        var rng = world.getRandom();
        long tick = world.getGameTime();
        var particles = c.options.particles().get();
        // Plume and ash spawn every 3 ticks on full particles, 6 on decreased, 12 otherwise.
        int interval = particles == ParticleStatus.ALL ? 3 : particles == ParticleStatus.DECREASED ? 6 : 12;
        // Wind swings ±0.2 radians around the site angle over about 3770 ticks and moves particles
        // 0.065 blocks per tick.
        double wind = site.angle() + Math.sin(tick / 600.0) * 0.2;
        double wx = Math.cos(wind) * 0.065, wz = Math.sin(wind) * .065;

        // Use the crater floor as the plume source when the loaded lake level holds no lava.
        var vent = BlockPos.containing(site.craterX(), site.lakeLevel(), site.craterZ());
        double plumeY = site.lakeLevel();
        // If the vent chunk is unloaded the lake level is kept, and the check below then spawns no
        // plume.
        if (world.hasChunkAt(vent) && !world.getBlockState(vent).is(Blocks.LAVA)) {
            vent = BlockPos.containing(site.craterX(), Math.round(site.floor()), site.craterZ());
            plumeY = site.floor();
        }
        if (tick % interval == 0 && world.hasChunkAt(vent) && world.getBlockState(vent).is(Blocks.LAVA)) {
            // Both puffs share one random point within 4 blocks of the crater centre, one low and
            // small, one 10 blocks higher and larger.
            double a = rng.nextDouble() * Math.PI * 2, r = rng.nextDouble() * 4;
            smoke(site.craterX() + Math.cos(a) * r, plumeY + 2.0, site.craterZ() + Math.sin(a) * r, 5.5f, 240, wx, wz);
            smoke(site.craterX() + Math.cos(a) * r, plumeY + 12.0, site.craterZ() + Math.sin(a) * r, 8.0f, 240, wx, wz);
        }
        // Minimal particles skip the surface effects and ash below.
        if (particles == ParticleStatus.MINIMAL) return;

        for (int i = 0; i < 4; i++) {
            // Samples four random columns within 32 blocks of the player; chunks that are not
            // fully loaded are skipped without loading them.
            int x = c.player.getBlockX() + rng.nextInt(65) - 32;
            int z = c.player.getBlockZ() + rng.nextInt(65) - 32;
            var chunk = world.getChunkSource().getChunk(x >> 4, z >> 4, ChunkStatus.FULL, false);
            if (chunk == null) continue;
            int y = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, x & 15, z & 15);
            var p = new BlockPos(x, y, z);
            // Only columns in the volcanic highlands biome whose sampled block is lava or magma
            // produce effects.
            if (!world.getBiome(p).is(Identifier.fromNamespaceAndPath("expandium", "volcanic_highlands"))) continue;
            var state = chunk.getBlockState(p);
            if (!state.is(Blocks.LAVA) && !state.is(Blocks.MAGMA_BLOCK)) continue;
            if (rng.nextInt(5) == 0) smoke(x + 0.5, y + 1.2, z + 0.5, 1.2f, 70, wx, wz);
            // A rock crack is tried only on the first sample, once every 240 ticks, with even
            // odds, and only when the hiss is above 0.025; it plays at 65% of that volume with
            // pitch 0.75 to 0.90.
            if (i == 0 && tick % 240 == 0 && rng.nextBoolean() && volume(true) > 0.025f) {
                world.playLocalSound(c.player.getX(), c.player.getY(), c.player.getZ(), VolcanoEffects.ROCK_CRACK, SoundSource.AMBIENT, volume(true) * .65f, .75f + rng.nextFloat() * .15f, false);
            }
            if (state.is(Blocks.LAVA) && rng.nextInt(8) == 0) {
                world.addParticle(ParticleTypes.LAVA, x + .5, y + 1, z + .5, 0, .08, 0);
                world.addParticle(ParticleTypes.SMALL_FLAME, x + .5, y + 1.3, z + .5, wx, .08, wz);
            }
        }

        // Ash falls only within 65% of the site radius under open sky, in a 24 by 24 area 2 to 14
        // blocks above the eye, drifting with the wind.
        if (tick % interval == 0 && site.distance(c.player.getX(), c.player.getZ()) < site.radius() * .65 && world.canSeeSky(c.player.blockPosition())) {
            double x = c.player.getX() + rng.nextDouble() * 24 - 12;
            double y = c.player.getEyeY() + rng.nextDouble() * 12 + 2;
            double z = c.player.getZ() + rng.nextDouble() * 24 - 12;
            world.addParticle(ParticleTypes.ASH, x, y, z, wx, -.018, wz);
        }
    }
}
