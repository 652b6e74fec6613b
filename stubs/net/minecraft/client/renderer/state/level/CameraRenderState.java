// Stand-in for Minecraft's CameraRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.state.level;

import net.minecraft.core.BlockPos;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class CameraRenderState {
    public BlockPos blockPos = BlockPos.ZERO;
    public Vec3 pos = Vec3.ZERO;
    public boolean initialized;
    public boolean isPanoramicMode;
    public boolean smartCull = true;
    public FogType fogType = FogType.NONE;
    public FogData fogData = new FogData();
    public float depthFar = 192.0F;
    public float hudFov = 70.0F;
    public EntityRenderState entityRenderState;
    public Quaternionf orientation = new Quaternionf();
    public Matrix4f viewRotationMatrix = new Matrix4f();
    public Matrix4f projectionMatrix = new Matrix4f();
    public Frustum cullFrustum = new Frustum(new Matrix4f(), new Matrix4f());
}
