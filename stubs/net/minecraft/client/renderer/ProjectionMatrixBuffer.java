// Stand-in for Minecraft's ProjectionMatrixBuffer: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import org.joml.Matrix4f;

public class ProjectionMatrixBuffer implements AutoCloseable {
    private final GpuBuffer buffer = new GpuBuffer(0, 64);

    public ProjectionMatrixBuffer(String label) {
    }

    public GpuBufferSlice getBuffer(Matrix4f projection) {
        return buffer.slice();
    }

    @Override
    public void close() {
    }
}
