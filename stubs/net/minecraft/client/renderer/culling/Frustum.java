// Stand-in for Minecraft's Frustum: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;
import org.joml.Matrix4f;

public class Frustum {
    private final Matrix4f view;
    private final Matrix4f projection;
    private double camX;
    private double camY;
    private double camZ;

    public Frustum(Matrix4f view, Matrix4f projection) {
        this.view = new Matrix4f(view);
        this.projection = new Matrix4f(projection);
    }

    public void prepare(double camX, double camY, double camZ) {
        this.camX = camX;
        this.camY = camY;
        this.camZ = camZ;
    }

    /** Real test of the box against the view-projection frustum (camera-relative). */
    public boolean isVisible(AABB box) {
        Matrix4f matrix = new Matrix4f(projection).mul(view);
        return matrix.testAab((float) (box.minX - camX), (float) (box.minY - camY), (float) (box.minZ - camZ),
                (float) (box.maxX - camX), (float) (box.maxY - camY), (float) (box.maxZ - camZ));
    }
}
