package dev.trig.expandium.client.particle;

import dev.trig.expandium.init.ExpandiumModSounds;
import dev.trig.expandium.network.NukeBlastEffects;
import dev.trig.expandium.world.nuke.NukeYield;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ParticleStatus;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side nuke visuals and sound: flash, camera shake, shock ring, fireball and mushroom
 * cloud, all driven by per-blast age.
 */
public final class NukeBlastClient {
    private static final List<Blast> active = new ArrayList<>();
    private static SpriteSet sprites;
    private static ClientLevel previousLevel;
    private static final int MAX_BLASTS = 4;
    private static final int MAX_PUFFS = 4800;

    public static void load() {
        // This also loads the meteor effects. Their shake is added in cameraShake below.
        MeteorImpactClient.load();
        ParticleProviderRegistry.getInstance().register(NukeBlastEffects.CLOUD, spriteSet -> {
            // puff emits nothing until this provider has supplied the sprites.
            sprites = spriteSet;
            return (type, level, x, y, z, vx, vy, vz, random) -> new NukeCloudParticle(level, spriteSet, NukeCloudParticle.Kind.SMOKE, x, y, z, vx, vy, vz, 4.0F, 100);
        });
        ClientPlayNetworking.registerGlobalReceiver(NukeBlastEffects.Blast.TYPE, (blast, ctx) -> ctx.client().execute(() -> start(ctx.client(), blast)));
        ClientTickEvents.END_CLIENT_TICK.register(NukeBlastClient::tick);
    }

    private static void start(Minecraft minecraft, NukeBlastEffects.Blast blast) {
        if (minecraft.level == null || !minecraft.level.dimension().identifier().equals(blast.dimension())) return;
        if (previousLevel != minecraft.level) {
            active.clear();
            previousLevel = minecraft.level;
        }
        if (active.size() >= MAX_BLASTS) active.removeFirst();
        active.add(new Blast(minecraft.level, blast));
    }

    private static void tick(Minecraft minecraft) {
        if (minecraft.level != previousLevel) {
            active.clear();
            previousLevel = minecraft.level;
        }
        if (minecraft.level == null || minecraft.isPaused()) return;
        active.removeIf(blast -> {
            blast.tick(minecraft);
            // A blast runs for ages 0..920 and is removed at 921.
            return ++blast.age > 920;
        });
    }

    public static float screenFlash(float delta) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.getCameraEntity() == null || minecraft.isPaused()) return 0.0F;
        float flash = 0.0F;
        for (Blast blast : active) {
            // Age is slowed by sqrt(scale). At scale 4 the flash lasts twice as long and ends at
            // real age 52.
            float age = (float) ((blast.age + delta) / Math.sqrt(blast.yield.scale()));
            if (age >= 26.0F) continue;
            double distance = minecraft.getCameraEntity().getEyePosition().distanceTo(new Vec3(blast.x, blast.y, blast.z));
            // Brightness falls linearly to zero at 320 * sqrt(scale) blocks. At scale 1 and 160
            // blocks it is 0.5, giving a flash of 0.8.
            double brightness = Math.max(0.0D, 1.0D - distance / (320.0D * Math.sqrt(blast.yield.scale())));
            // A camera without sky above it gets 35% of the flash.
            if (!minecraft.level.canSeeSky(minecraft.getCameraEntity().blockPosition().above(2))) brightness *= 0.35D;
            // The flash holds at full for 4 scaled ticks, then fades to zero over the next 22.
            float shape = age < 4.0F ? 1.0F : (float) Math.pow(Math.max(0.0F, 1.0F - (age - 4.0F) / 22.0F), 1.5F);
            flash = Math.max(flash, (float) Math.min(0.96D, brightness * 1.6D) * shape);
        }
        if (minecraft.options.hideLightningFlash().get()) flash = Math.min(0.15F, flash);
        return flash;
    }

    public static Vec2 cameraShake(float delta) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.getCameraEntity() == null || minecraft.isPaused()) return Vec2.ZERO;
        double yaw = 0.0D, pitch = 0.0D;
        for (Blast blast : active) {
            double distance = minecraft.getCameraEntity().position().distanceTo(new Vec3(blast.x, blast.y, blast.z));
            double time = blast.age + delta - distance / NukeYield.WAVE_BLOCKS_PER_TICK;
            if (distance >= blast.yield.blastRadius() * 1.2857D || time < 0.0D || time > 55.0D) continue;
            double amount = 1.8D * Math.pow(1.0D - distance / (blast.yield.blastRadius() * 1.2857D), 2.0D) * Math.pow(1.0D - time / 55.0D, 2.0D);
            yaw += Math.sin(time * 2.2D) * amount;
            pitch += Math.cos(time * 2.7D) * amount * 0.7D;
        }
        Vec2 meteor = MeteorImpactClient.cameraShake(delta);
        return new Vec2((float) yaw + meteor.x, (float) pitch + meteor.y);
    }

    private static final class Blast {
        final ClientLevel level;
        final double x, y, z;
        final Random random;
        final NukeYield yield;
        final double scale;
        int age;
        int emitted;
        boolean soundPlayed;

        Blast(ClientLevel level, NukeBlastEffects.Blast blast) {
            this.level = level;
            x = blast.x(); y = blast.y(); z = blast.z();
            // Seeded from the packet, so the random layout follows the blast seed.
            random = new Random(blast.seed());
            yield = NukeYield.fromKilotons(blast.kilotons());
            scale = yield.scale();
        }

        void puff(Minecraft minecraft, NukeCloudParticle.Kind kind, double px, double py, double pz, double vx, double vy, double vz, float scale, int lifetime) {
            if (sprites == null || emitted >= MAX_PUFFS) return;
            // Offsets from the centre and the particle size are multiplied by the yield scale.
            // Coordinates passed in from tick are therefore laid out at scale 1.
            px = x + (px - x) * this.scale;
            py = y + (py - y) * this.scale;
            pz = z + (pz - z) * this.scale;
            scale *= this.scale;
            ParticleStatus setting = minecraft.options.particles().get();
            double chance = setting == ParticleStatus.ALL ? 1.0D : setting == ParticleStatus.DECREASED ? 0.65D : 0.30D;
            // FLASH and SHOCK always show. Other kinds are thinned to 65% or 30% by the particle
            // setting. The roll is drawn at every setting, so the seeded sequence stays the same,
            // and thinned puffs do not count toward MAX_PUFFS.
            if (kind != NukeCloudParticle.Kind.FLASH && kind != NukeCloudParticle.Kind.SHOCK && random.nextDouble() > chance) return;
            minecraft.particleEngine.add(new NukeCloudParticle(level, sprites, kind, px, py, pz, vx, vy, vz, scale, lifetime));
            emitted++;
        }

        void tick(Minecraft minecraft) {
            // The sound waits for a distance-based delay and is tried once. soundPlayed is set
            // even when out of range, so moving closer later plays nothing.
            if (!soundPlayed && minecraft.getCameraEntity() != null && age >= NukeYield.soundDelayTicks(minecraft.getCameraEntity().position().distanceTo(new Vec3(x, y, z)))) {
                if (minecraft.getCameraEntity().position().distanceTo(new Vec3(x, y, z)) <= 1536.0D * Math.sqrt(scale)) {
                    // Pitch drops with yield: at scale 4 it is about 0.87.
                    minecraft.getSoundManager().play(new SimpleSoundInstance(ExpandiumModSounds.NUKE_EXPLOSION, SoundSource.BLOCKS, (float) Math.max(2.0D, 3.0D * Math.sqrt(scale)), (float) Math.pow(scale, -0.10D), RandomSource.create(), x, y, z));
                }
                soundPlayed = true;
            }
            if (age == 0) {
                puff(minecraft, NukeCloudParticle.Kind.FLASH, x, y + 3.0D, z, 0.0D, 0.05D, 0.0D, 70.0F, 22);
                puff(minecraft, NukeCloudParticle.Kind.FLASH, x, y + 3.0D, z, 0.0D, 0.03D, 0.0D, 45.0F, 16);
                BlockState state = level.getBlockState(BlockPos.containing(x, y - 1.0D, z));
                // With air below the blast, debris uses stone.
                if (state.isAir()) state = Blocks.STONE.defaultBlockState();
                for (int i = 0; i < 20; i++) {
                    double angle = random.nextDouble() * Math.PI * 2.0D, speed = 0.8D + random.nextDouble() * 2.0D;
                    Particle debris = minecraft.particleEngine.createParticle(new BlockParticleOption(ParticleTypes.BLOCK, state), x, y, z, Math.cos(angle) * speed, 0.5D + random.nextDouble(), Math.sin(angle) * speed);
                    if (debris != null) {
                        debris.setLifetime(60);
                        debris.scale(2.0F);
                    }
                }
            }

            if (age <= yield.waveTicks() && age % 2 == 0) {
                // Dividing by scale cancels puff's scaling. The real ring grows 12 blocks per tick
                // up to 140 * scale.
                double radius = Math.min(140.0D, (age + 1) * 12.0D / scale);
                for (int i = 0; i < 96; i++) {
                    double angle = ((i + 0.5D) / 96.0D) * Math.PI * 2.0D;
                    double px = x + Math.cos(angle) * radius, pz = z + Math.sin(angle) * radius;
                    // Terrain is sampled at the scaled world position, where the puff actually
                    // lands.
                    int sampleX = (int) Math.floor(x + (px - x) * scale), sampleZ = (int) Math.floor(z + (pz - z) * scale);
                    // In unloaded chunks the ground falls back to the blast height.
                    double ground = level.hasChunk(sampleX >> 4, sampleZ >> 4) ? level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, sampleX, sampleZ) : y;
                    // After puff scales it, this lands 3 blocks above the ground, but never lower
                    // than y - 1.
                    double py = y + ((Math.max(y - 4.0D, ground) + 3.0D) - y) / scale;
                    puff(minecraft, NukeCloudParticle.Kind.SHOCK, px, py, pz, Math.cos(angle) * 1.30D, 0.04D, Math.sin(angle) * 1.30D, 12.0F + age * 0.075F, 16);
                    if (age % 10 == 0 && i % 2 == 0) puff(minecraft, NukeCloudParticle.Kind.DUST, px, py - 2.0D, pz, Math.cos(angle) * 0.60D, 0.05D, Math.sin(angle) * 0.60D, 10.0F + age * 0.10F, 70);
                }
            }

            if (age <= 80 && age % 4 == 0) {
                double radius = 6.0D + age * 0.5D, yCentre = y + 8.0D + age * 0.75D;
                for (int i = 0; i < 12; i++) {
                    // A uniform h gives points evenly spread over the sphere. The vertical extent
                    // is flattened to 0.65.
                    double angle = random.nextDouble() * Math.PI * 2.0D, h = random.nextDouble() * 2.0D - 1.0D, r = radius * Math.sqrt(1.0D - h * h);
                    puff(minecraft, NukeCloudParticle.Kind.FIRE, x + Math.cos(angle) * r, yCentre + h * radius * 0.65D, z + Math.sin(angle) * r, Math.cos(angle) * 0.06D, 0.10D, Math.sin(angle) * 0.06D, 8.0F + age * 0.2F, 150);
                }
            }

            // The stalk emits every 8 ticks up to age 144, then every 16 up to 620. Its height
            // grows from 34 to 110 over 160 ticks.
            if (age >= 24 && age <= 620 && age % (age <= 144 ? 8 : 16) == 0) {
                double stalkHeight = 34.0D + Math.min(1.0D, (age - 24) / 160.0D) * 76.0D;
                for (int i = 0; i < 7; i++) {
                    double t = (i + 0.5D) / 7.0D, angle = random.nextDouble() * Math.PI * 2.0D, radius = 3.0D + t * 8.0D;
                    puff(minecraft, NukeCloudParticle.Kind.SMOKE, x + Math.cos(angle) * radius, y + 5.0D + t * stalkHeight, z + Math.sin(angle) * radius, Math.cos(angle) * 0.015D, 0.06D, Math.sin(angle) * 0.015D, (float) (4.0D + t * 3.0D), 280);
                }
            }

            if (age >= 36 && age <= 620 && age % (age <= 162 ? 6 : 12) == 0) {
                // t runs 0..1 over ages 36..196, so the cap widens from 24 to 70 and rises from 42
                // to 110.
                double t = Math.min(1.0D, (age - 36) / 160.0D), radius = 24.0D + t * 46.0D, yCentre = y + 42.0D + t * 68.0D;
                for (int i = 0; i < 12; i++) {
                    double angle = ((i + random.nextDouble() * 0.6D) / 12.0D) * Math.PI * 2.0D, browAngle = random.nextDouble() * Math.PI * 2.0D;
                    double r = radius + Math.cos(browAngle) * (8.0D + t * 9.0D);
                    puff(minecraft, NukeCloudParticle.Kind.SMOKE, x + Math.cos(angle) * r, yCentre + Math.sin(browAngle) * (6.0D + t * 6.0D), z + Math.sin(angle) * r, Math.cos(angle) * 0.025D, 0.30D, Math.sin(angle) * 0.025D, (float) (11.0D + t * 7.0D), 280);
                }
                for (int i = 0; i < 4; i++) {
                    // The sqrt spreads the inner puffs evenly over the disc area.
                    double angle = random.nextDouble() * Math.PI * 2.0D, r = Math.sqrt(random.nextDouble()) * radius;
                    puff(minecraft, NukeCloudParticle.Kind.SMOKE, x + Math.cos(angle) * r, yCentre + random.nextDouble() * 5.0D, z + Math.sin(angle) * r, 0.0D, 0.30D, 0.0D, (float) (12.0D + t * 7.0D), 280);
                }
            }
        }
    }
}
