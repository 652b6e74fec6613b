// Stand-in for Minecraft's VoxelShape: plain host state for the mod, not the game's code.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/** A shape as a plain list of boxes (block-local coordinates, 0..1 for a full block). */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() { return boxes.isEmpty(); }

    /**
     * Returns the stored unmodifiable list in this stub; Minecraft builds a fresh mutable list on
     * each call.
     */
    public List<AABB> toAabbs() { return boxes; }

    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB box : boxes) b = b.minmax(box);
        return b;
    }

    public VoxelShape move(double x, double y, double z) {
        List<AABB> moved = new ArrayList<>();
        for (AABB b : boxes) moved.add(b.move(x, y, z));
        return new VoxelShape(moved);
    }

    /** Clamps a movement of the box along the axis so it stops at this shape's boxes. */
    public double collide(Direction.Axis axis, AABB box, double desired) {
        for (AABB b : boxes) {
            if (Math.abs(desired) < 1.0E-7) return 0.0;
            boolean overlaps = switch (axis) {
                case X -> b.maxY > box.minY && b.minY < box.maxY && b.maxZ > box.minZ && b.minZ < box.maxZ;
                case Y -> b.maxX > box.minX && b.minX < box.maxX && b.maxZ > box.minZ && b.minZ < box.maxZ;
                case Z -> b.maxX > box.minX && b.minX < box.maxX && b.maxY > box.minY && b.minY < box.maxY;
            };
            if (!overlaps) continue;
            if (desired > 0 && b.min(axis) >= box.max(axis) - 1.0E-7) desired = Math.min(desired, b.min(axis) - box.max(axis));
            else if (desired < 0 && b.max(axis) <= box.min(axis) + 1.0E-7) desired = Math.max(desired, b.max(axis) - box.min(axis));
        }
        return desired;
    }

    @Override
    public String toString() { return "VoxelShape" + boxes; }
}
