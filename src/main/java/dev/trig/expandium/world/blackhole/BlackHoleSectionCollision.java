/*
 * Moves all boxes of one debris group as a single rigid body. neighbors gathers boxes of other
 * groups' non-fluid debris near the group's swept bounds, for use as extra obstacles. resolve
 * collects, per box, the block, foreign-box and world-border shapes in its swept path. It then
 * settles each axis in step order, taking the smallest allowed travel over all boxes. Each box is
 * offset by the travel already accepted on earlier axes.
 */
package dev.trig.expandium.world.blackhole;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Resolves all moving sections for one owner as one rigid body. Collision hits are collected per
 * axis, then the conservative shared distance is applied.
 */
public final class BlackHoleSectionCollision {
    private BlackHoleSectionCollision() {}

    private record Body(AABB box, List<VoxelShape> obstacles) {}

    /**
     * The union of all boxes is swept along motion and inflated by 0.6. An empty list yields no
     * neighbors, and the count check runs after adding, so a cap of zero still returns one box
     * when any is found.
     */
    public static List<AABB> neighbors(ServerLevel world, UUID own, List<AABB> boxes, Vec3 motion, int cap) {
        AABB area = null;
        for (AABB box : boxes) area = area == null ? box : area.minmax(box);
        if (area == null) return List.of();
        List<AABB> found = new java.util.ArrayList<>();
        for (Entity entity : world.getEntities((Entity) null, area.expandTowards(motion).inflate(0.6),
                e -> e instanceof BlackHoleDebris b && !b.isRemoved() && !b.isFluid() && !own.equals(b.groupId()))) {
            found.add(entity.getBoundingBox());
            if (found.size() >= cap) break;
        }
        return found;
    }

    public static Vec3 resolve(Entity context, ServerLevel world, Vec3 requested, List<AABB> boxes) {
        return resolve(context, world, requested, boxes, List.of());
    }

    public static Vec3 resolve(Entity context, ServerLevel world, Vec3 requested, List<AABB> boxes, List<AABB> foreign) {
        if (requested.lengthSqr() == 0.0D) return requested;
        // Each moving axis gets at least 1e-6 of sweep, so tiny motions still collect obstacles.
        Vec3 probe = new Vec3(probe(requested.x), probe(requested.y), probe(requested.z));
        List<Body> bodies = new java.util.ArrayList<>();
        for (AABB box : boxes) {
            AABB sweep = box.expandTowards(probe);
            java.util.ArrayList<VoxelShape> shapes = new java.util.ArrayList<>();
            for (VoxelShape shape : world.getBlockCollisions(context, sweep)) {
                if (!shape.isEmpty()) shapes.add(shape);
            }
            for (AABB other : foreign) {
                // A foreign box already overlapping this box is not added, so an existing overlap
                // cannot freeze the group in place.
                if (other.intersects(sweep) && !box.intersects(other)) {
                    shapes.add(Shapes.create(other));
                }
            }
            WorldBorder border = world.getWorldBorder();
            if (border.isInsideCloseToBorder(context, sweep)) shapes.add(border.getCollisionShape());
            if (!shapes.isEmpty()) bodies.add(new Body(box, shapes));
        }
        // With no obstacles anywhere, the requested motion is returned untouched.
        if (bodies.isEmpty()) return requested;

        Vec3 accepted = Vec3.ZERO;
        for (Direction.Axis axis : Direction.axisStepOrder(requested)) {
            double wanted = requested.get(axis);
            double allowed = wanted;
            if (wanted == 0.0D) continue;
            for (Body body : bodies) {
                // Example: wanted Y is -0.5; body A allows -0.3 and body B -0.1, so allowed ends
                // at -0.1. copySign keeps the wanted direction, and reaching zero stops checking
                // further bodies.
                double contact = Shapes.collide(axis, body.box.move(accepted), body.obstacles, probe(allowed));
                allowed = Math.copySign(Math.min(Math.abs(allowed), Math.abs(contact)), wanted);
                if (allowed == 0.0D) break;
            }
            accepted = accepted.with(axis, allowed);
        }
        return accepted;
    }

    /**
     * Example: 0 stays 0, 1e-9 becomes 1e-6, and -2 stays -2.
     */
    private static double probe(double amount) {
        return amount == 0.0D ? 0.0D : Math.copySign(Math.max(1.0E-6D, Math.abs(amount)), amount);
    }
}
