/*
 * Receives meteor impact packets on the client and keeps up to eight recent impacts for the
 * current level. Each client tick it spawns smoke and flame around them and drops them once they
 * age out. Packet handling is moved onto the client thread with execute. Both the receiver and the
 * tick handler clear the list whenever the level object changes. cameraShake sums a fading,
 * distance-delayed wobble from every impact in range.
 */
package dev.trig.expandium.client.particle;

import dev.trig.expandium.network.MeteorImpactEffects;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public final class MeteorImpactClient {
    private static final List<Impact> active = new ArrayList<>();
    private static ClientLevel previousLevel;

    public static void load() {
        ClientPlayNetworking.registerGlobalReceiver(MeteorImpactEffects.Impact.TYPE, (impact, ctx) -> ctx.client().execute(() -> {
            Minecraft minecraft = ctx.client();
            // Impacts from other dimensions are ignored. The center is raised one block, and the
            // scale is clamped to 1 to 3, so 5.0 becomes 3.0.
            if (minecraft.level != null && minecraft.level.dimension().identifier().equals(impact.dimension())) {
                if (previousLevel != minecraft.level) {
                    active.clear();
                    previousLevel = minecraft.level;
                }

                // The oldest impact is evicted first, which caps the list at eight.
                if (active.size() >= 8) {
                    active.removeFirst();
                }

                active.add(new Impact(new Vec3(impact.x(), impact.y() + 1.0D, impact.z()), Math.min(3.0F, Math.max(1.0F, impact.scale()))));
            }
        }));
        ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
            if (minecraft.level != previousLevel) {
                active.clear();
                previousLevel = minecraft.level;
            }

            if (minecraft.level != null && !minecraft.isPaused()) {
                active.removeIf(impact -> {
                    impact.tick(minecraft);
                    // age is incremented only after tick, so tick first sees age 0. An impact is
                    // removed once its age reaches 81.
                    return ++impact.age > 80;
                });
            }
        });
    }

    public static Vec2 cameraShake(float delta) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getCameraEntity() == null || minecraft.isPaused()) {
            return Vec2.ZERO;
        }
        double yaw = 0.0D, pitch = 0.0D;
        for (Impact impact : active) {
            double distance = minecraft.getCameraEntity().position().distanceTo(impact.center);
            // The shake front travels four blocks per tick. At 20 blocks away it starts five ticks
            // after the impact and lasts 30 ticks.
            double time = impact.age + delta - distance / 4.0D;
            if (distance >= 64.0D || time < 0.0D || time > 30.0D) continue;
            // Strength falls off quadratically with both distance and time. For example, 32 blocks
            // at time 15 gives 1.2 × 0.25 × 0.25 = 0.075.
            double amount = 1.2D * Math.pow(1.0D - distance / 64.0D, 2.0D) * Math.pow(1.0D - time / 30.0D, 2.0D);
            yaw += Math.sin(time * 2.1D) * amount;
            pitch += Math.cos(time * 2.6D) * amount * 0.75D;
        }
        return new Vec2((float) yaw, (float) pitch);
    }

    private static final class Impact {
        final Vec3 center;
        final float scale;
        int age;

        Impact(Vec3 center, float scale) {
            this.center = center;
            this.scale = scale;
        }

        void tick(Minecraft minecraft) {
            // Bursts fire every fifth tick from age 0 to 60, which is 13 bursts. The first has 48
            // puffs with flames spread within 3·scale; later ones have 8 puffs on a widening ring
            // of radius (2 + 0.08·age)·scale.
            if (age > 60) return;
            if (age % 5 != 0) return;
            RandomSource random = minecraft.level.getRandom();
            int puffs = age == 0 ? 48 : 8;
            for (int i = 0; i < puffs; i++) {
                double angle = random.nextDouble() * Math.PI * 2.0D;
                double distance = (age == 0 ? random.nextDouble() * 3.0D : 2.0D + age * 0.08D) * scale;
                double x = center.x + Math.cos(angle) * distance;
                double z = center.z + Math.sin(angle) * distance;
                Particle puff = minecraft.particleEngine.createParticle(ParticleTypes.LARGE_SMOKE, x, center.y + age * 0.04D, z, Math.cos(angle) * 0.12D, 0.10D + random.nextDouble() * 0.12D, Math.sin(angle) * 0.12D);
                // createParticle may return null, so scaling and lifetime are applied only to a
                // created particle.
                if (puff != null) {
                    puff.scale(scale * 1.7F);
                    puff.setLifetime(70 + random.nextInt(30));
                }
                if (age == 0) minecraft.level.addParticle(ParticleTypes.FLAME, x, center.y, z, Math.cos(angle) * 0.30D, 0.2D, Math.sin(angle) * 0.30D);
            }
        }
    }
}
