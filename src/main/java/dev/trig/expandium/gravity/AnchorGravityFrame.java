/*
 * Builds the rotation that carries player-local axes, with local +y as up, into world space for a
 * gravity direction. It uses the quaternion stored on the player to move vectors between the local
 * and world frames. bounds turns the rotated player box into the smallest axis-aligned box that
 * encloses it.
 */
package dev.trig.expandium.gravity;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.joml.Vector3d;

/** Rigid player-local/world transforms for the supported player gravity frames. */
public final class AnchorGravityFrame {
    private AnchorGravityFrame() {
    }

    public static Quaterniond rotation(Vec3 downDir) {
        Vec3 up = downDir.scale(-1.0D);
        // When up is almost straight down, the two vectors are opposite, so a fixed half turn
        // about z is used instead; the test assumes downDir has unit length.
        return up.y < -1.0D + 1.0E-9D
                ? new Quaterniond().rotationZ(Math.PI)
                : new Quaterniond().rotationTo(0.0D, 1.0D, 0.0D, up.x, up.y, up.z);
    }

    public static Quaterniondc rotation(Player player) {
        // Throws ClassCastException if the player does not implement AnchorGravityState.
        return ((AnchorGravityState) player).expandium$gravityRotation();
    }

    public static Vec3 world(Player player, Vec3 local) {
        Vector3d v = rotation(player).transform(new Vector3d(local.x, local.y, local.z));
        return new Vec3(v.x, v.y, v.z);
    }

    public static Vec3 up(Player player) {
        return AnchorGravity.direction(player).scale(-1.0D);
    }

    public static Vec3 local(Player player, Vec3 world) {
        // Conjugating a copy inverts the unit rotation and leaves the stored one unchanged.
        Vector3d v = new Quaterniond(rotation(player)).conjugate()
                .transform(new Vector3d(world.x, world.y, world.z));
        return new Vec3(v.x, v.y, v.z);
    }

    public static AABB bounds(Player player, Vec3 foot) {
        return bounds(player, foot, player.getPose());
    }

    public static AABB bounds(Player player, Vec3 foot, Pose pose) {
        EntityDimensions dimensions = player.getDimensions(pose);
        double horizontalExtent = dimensions.width() / 2.0D;
        double verticalExtent = dimensions.height() / 2.0D;
        Vec3 axisX = world(player, new Vec3(horizontalExtent, 0.0D, 0.0D));
        Vec3 axisY = world(player, new Vec3(0.0D, verticalExtent, 0.0D));
        Vec3 axisZ = world(player, new Vec3(0.0D, 0.0D, horizontalExtent));
        Vec3 center = foot.add(up(player).scale(verticalExtent));
        // Each world extent sums the absolute components of the three rotated half-axes. For down
        // (1, 0, 0), width 0.6 and height 1.8, the extents come out as 0.9 on x and 0.3 on y and
        // z, with the centre 0.9 from the foot along -x.
        double extentX = Math.abs(axisX.x) + Math.abs(axisY.x) + Math.abs(axisZ.x);
        double extentY = Math.abs(axisX.y) + Math.abs(axisY.y) + Math.abs(axisZ.y);
        double extentZ = Math.abs(axisX.z) + Math.abs(axisY.z) + Math.abs(axisZ.z);
        return new AABB(center.x - extentX, center.y - extentY, center.z - extentZ,
                center.x + extentX, center.y + extentY, center.z + extentZ);
    }
}
