// Stand-in for Minecraft's Camera: plain host state for the mod, not the game's code.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private Entity entity;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0.0F, 0.0F, -1.0F);
    private final Vector3f panoramicForwards = new Vector3f(0.0F, 0.0F, -1.0F);
    private final Vector3f up = new Vector3f(0.0F, 1.0F, 0.0F);
    private final Vector3f left = new Vector3f(1.0F, 0.0F, 0.0F);
    private int matrixPropertiesDirty;
    private float xRot;
    private float yRot;
    private float eyeHeight;
    private float eyeHeightOld;

    public float yRot() {
        return yRot;
    }

    public float xRot() {
        return xRot;
    }

    protected void setRotation(float yaw, float pitch) {
        xRot = pitch;
        yRot = yaw;
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), (float) -Math.toRadians(pitch), 0.0F);
        rotation.transform(forwards.set(0.0F, 0.0F, -1.0F));
        rotation.transform(up.set(0.0F, 1.0F, 0.0F));
        rotation.transform(left.set(1.0F, 0.0F, 0.0F));
        new Quaternionf().rotationY((float) Math.PI - (float) Math.toRadians(yaw)).transform(panoramicForwards.set(0.0F, 0.0F, -1.0F));
        matrixPropertiesDirty |= 3;
    }

    /**
     * This stub drops the coordinates and only sets the dirty bit, unlike the game's camera, which
     * stores the position.
     */
    protected void setPosition(double x, double y, double z) {
        matrixPropertiesDirty |= 1;
    }

    /** Places the camera at the entity's eyes with its rotation (first person). */
    public void alignWithEntity(float partialTicks) {
        if (entity == null)
            return;
        setRotation(entity.getYRot(), entity.getXRot());
        setPosition(Mth.lerp(partialTicks, entity.xOld, entity.getX()),
                Mth.lerp(partialTicks, entity.yOld, entity.getY()) + Mth.lerp(partialTicks, eyeHeightOld, eyeHeight),
                Mth.lerp(partialTicks, entity.zOld, entity.getZ()));
    }

    /** Host: follows an entity, as the game's camera follows the player. */
    public void setEntity(Entity entity) {
        this.entity = entity;
        eyeHeight = eyeHeightOld = entity == null ? 0.0F : entity.getEyeHeight();
    }

    public float getCameraEntityPartialTicks(DeltaTracker delta) {
        return delta.getGameTimeDeltaPartialTick(true);
    }

    /**
     * Always NONE here, while the game's camera checks the fluid or powder snow at its position.
     */
    public FogType getFluidInCamera() {
        return FogType.NONE;
    }

    public Matrix4f getViewRotationProjectionMatrix(Matrix4f out) {
        return out.identity().rotate(new Quaternionf(rotation).conjugate());
    }
}
