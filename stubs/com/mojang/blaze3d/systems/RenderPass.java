// Stand-in for Minecraft's RenderPass: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

public class RenderPass implements AutoCloseable {
    public void setPipeline(RenderPipeline pipeline) {
    }

    public void setUniform(String name, GpuBuffer buffer) {
    }

    public void bindTexture(String name, GpuTextureView view, GpuSampler sampler) {
    }

    public void draw(int firstVertex, int vertexCount, int firstInstance, int instanceCount) {
    }

    @Override
    public void close() {
    }
}
