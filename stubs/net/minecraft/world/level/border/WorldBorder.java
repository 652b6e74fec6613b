// Stand-in for Minecraft's WorldBorder: plain host state for the mod, not the game's code.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WorldBorder {
    public static final double MAX_SIZE = 5.999997E7F;

    private double centerX, centerZ;
    private double size = MAX_SIZE;

    public double getCenterX() {
        return centerX;
    }

    public double getSize() {
        return size;
    }

    /**
     * Only stores the centre, whereas vanilla's setCenter also updates the border extent and
     * notifies the border's change listeners.
     */
    public void setCenter(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    /**
     * Applies the size at once with no listeners, whereas vanilla's setSize installs a static
     * extent and notifies listeners.
     */
    public void setSize(double size) {
        this.size = Math.min(size, MAX_SIZE);
    }

    public double getMinX() {
        return Math.max(centerX - size / 2, -MAX_SIZE / 2);
    }

    public double getMaxX() {
        return Math.min(centerX + size / 2, MAX_SIZE / 2);
    }

    public double getMinZ() {
        return Math.max(centerZ - size / 2, -MAX_SIZE / 2);
    }

    public double getMaxZ() {
        return Math.min(centerZ + size / 2, MAX_SIZE / 2);
    }

    public boolean isWithinBounds(double x, double z) {
        return x >= getMinX() && x < getMaxX() && z >= getMinZ() && z < getMaxZ();
    }

    public boolean isWithinBounds(BlockPos pos) {
        return isWithinBounds(pos.getX(), pos.getZ()) && isWithinBounds(pos.getX() + 1.0 - 1e-7, pos.getZ() + 1.0 - 1e-7);
    }

    public double getDistanceToBorder(double x, double z) {
        return Math.min(Math.min(x - getMinX(), getMaxX() - x), Math.min(z - getMinZ(), getMaxZ() - z));
    }

    public double getDistanceToBorder(Entity entity) {
        return getDistanceToBorder(entity.getX(), entity.getZ());
    }

    public boolean isInsideCloseToBorder(Entity entity, AABB box) {
        double margin = Math.max(box.getXsize(), box.getZsize()) + 1.0;
        return getDistanceToBorder(entity) < margin * 2.0 && isWithinBounds(entity.getX(), entity.getZ());
    }

    /** The outside of the border as four slabs around the inside. */
    public VoxelShape getCollisionShape() {
        double big = MAX_SIZE, x0 = getMinX(), x1 = getMaxX(), z0 = getMinZ(), z1 = getMaxZ();
        return Shapes.or(Shapes.box(-big, -big, -big, x0, big, big), Shapes.box(x1, -big, -big, big, big, big),
                Shapes.box(x0, -big, -big, x1, big, z0), Shapes.box(x0, -big, z1, x1, big, big));
    }
}
