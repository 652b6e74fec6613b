/*
 * Each client tick, lets the player mine or place against floating black-hole debris entities that
 * sit between the eye and the first terrain hit. The handler casts the player's reach ray and
 * picks the nearest non-fluid debris box that beats terrain and any other hit entity. It then
 * sends mining-target or placement packets and spawns dust and swings. The fields carry state
 * between ticks: the last target, a shared tick counter for the every-fourth-tick cadence, and a
 * short pause after a targeted debris disappears. The outline hook is registered first, from load.
 */
package dev.trig.expandium.client.renderer;

import dev.trig.expandium.world.blackhole.BlackHoleDebris;
import dev.trig.expandium.world.blackhole.BlackHoleMining;
import dev.trig.expandium.world.blackhole.BlackHolePlacement;

import java.util.Optional;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class BlackHoleMiningClient {

    /**
     * Entity id sent as the mining target last tick, or -1 for none; sends happen when the new
     * target differs from it.
     */
    private static int previous = -1;
    /**
     * Shared counter behind every "ticks % 4 == 0" cadence (resends, dust, placement); it restarts
     * at 0 on a world change.
     */
    private static int ticks;
    /**
     * Ticks left before attacking may target debris again after the previous target vanished.
     */
    private static int breakDelay;
    private static Object lastWorld;

    /**
     * Registers the local targeting and mining/placement detector.
     */
    public static void load() {
        BlackHoleOutlineClient.load();
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            // Identity comparison against the stored level, so joining or leaving a world clears
            // all per-world state.
            if (client.level != lastWorld) {
                previous = -1;
                ticks = 0;
                breakDelay = 0;
                lastWorld = client.level;
            }

            if (client.player == null || client.level == null
                    || client.getConnection() == null) {
                // Clearing the target means the first valid tick afterwards counts any target as a
                // change and sends it at once.
                previous = -1;
                return;
            }

            if (previous >= 0) {
                Entity old = client.level.getEntity(previous);
                // A target that is gone or removed is treated as broken and starts a 5-tick pause.
                if (old == null || old.isRemoved()) breakDelay = 5;
            }
            // Readiness is read before the decrement, so a delay of 5 blocks targeting for exactly
            // five ticks (5, 4, 3, 2, 1) and allows it again on the sixth.
            boolean ready = breakDelay == 0;
            if (breakDelay > 0) breakDelay--;

            // Stays -1 unless attack is held on a selected debris while ready, so any other path
            // clears the server-side target.
            int target = -1;
            // Placement is re-sent on a fixed cadence for as long as use is held.
            boolean placing = client.options.keyUse.isDown()
                    && (client.player.getMainHandItem().getItem() instanceof BlockItem
                    || client.player.getOffhandItem().getItem() instanceof BlockItem);
            if (client.gui.screen() == null && !client.player.isSpectator()
                    && (client.options.keyAttack.isDown() || placing)) {
                Vec3 eye = client.player.getEyePosition();
                Vec3 end = eye.add(client.player.getViewVector(1.0F)
                        .scale(client.player.blockInteractionRange()));
                BlockHitResult terrain = client.level.clip(new ClipContext(eye, end,
                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE,
                        client.player));
                // Squared distances are compared throughout; a terrain miss caps the search at
                // full reach.
                double closest = terrain.getType() == HitResult.Type.MISS
                        ? eye.distanceToSqr(end)
                        : eye.distanceToSqr(terrain.getLocation());
                // Only non-debris entity hits narrow the limit, so debris competes solely through
                // the scan below.
                if (client.hitResult instanceof EntityHitResult hit
                        && !(hit.getEntity() instanceof BlackHoleDebris)) {
                    closest = Math.min(closest,
                            eye.distanceToSqr(hit.getLocation()));
                }

                BlackHoleDebris selected = null;
                Vec3 point = null;
                // The ray's box is inflated by 1 so that debris boxes that only poke into it are
                // still tested.
                for (Entity entity : client.level.getEntities(client.player,
                        new AABB(eye, end).inflate(1.0), entity -> entity
                                instanceof BlackHoleDebris
                                && !entity.isRemoved()
                                && !((BlackHoleDebris) entity).isFluid())) {
                    Optional<Vec3> clipped = entity.getBoundingBox()
                            .clip(eye, end);
                    if (clipped.isEmpty()) continue;
                    double distance = eye.distanceToSqr(clipped.get());
                    // Strict comparison keeps terrain or the earlier candidate on an exact tie.
                    if (distance < closest) {
                        closest = distance;
                        selected = (BlackHoleDebris) entity;
                        point = clipped.get();
                    }
                }

                if (selected != null) {
                    // Replaces the vanilla hit so normal interaction treats the debris, not the
                    // block behind it, as targeted.
                    client.hitResult = new EntityHitResult(selected, point);
                    // Attack takes precedence, and placement is only tried when attack is not
                    // held.
                    if (client.options.keyAttack.isDown()) {
                        if (ready) {
                            target = selected.getId();
                            if (ticks % 4 == 0) {
                                // Dust is pulled 0.03 toward the eye so it appears just in front
                                // of the struck face.
                                Vec3 dust = point.add(eye.subtract(point)
                                        .normalize().scale(0.03));
                                Particle particle = client.particleEngine.createParticle(
                                        new BlockParticleOption(ParticleTypes.BLOCK,
                                                selected.getBlockState()),
                                        dust.x, dust.y, dust.z, 0.0, 0.0, 0.0);
                                if (particle != null) {
                                    particle.setPower(0.2F).scale(0.6F);
                                }
                            }
                        }
                    } else if (placing && ticks % 4 == 0) {
                        // The main hand is preferred, and the off hand is used only when the main
                        // hand holds no BlockItem.
                        boolean offHand =
                                !(client.player.getMainHandItem().getItem()
                                        instanceof BlockItem);
                        ClientPlayNetworking.send(new BlackHolePlacement.Target(
                                selected.getId(), offHand));
                        client.player.swing(offHand
                                ? InteractionHand.OFF_HAND
                                : InteractionHand.MAIN_HAND);
                    }
                }
            }
            // Report every target change, including clearing it, and re-send
            // an active target every fourth tick.
            if (target != previous || (target >= 0 && ticks % 4 == 0)) {
                // Example: holding attack on id 7 sends 7 on the first tick, then on each tick
                // where ticks is a multiple of 4. Releasing attack sends -1 once.
                ClientPlayNetworking.send(new BlackHoleMining.Target(target));
                if (target >= 0) client.player.swing(InteractionHand.MAIN_HAND);
            }
            // Updated even when nothing was sent, so an unchanged target is not re-reported
            // off-cadence.
            previous = target;
            ticks++;
        });
    }
}
