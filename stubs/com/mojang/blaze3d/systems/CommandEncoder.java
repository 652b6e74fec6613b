// Stand-in for Minecraft's CommandEncoder: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import java.nio.ByteBuffer;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Every method is a no-op here, while Minecraft's encoder copies, uploads and records GPU work.
 */
public class CommandEncoder {
    public void copyTextureToTexture(GpuTexture source, GpuTexture destination, int mipLevel, int destX, int destY,
            int sourceX, int sourceY, int width, int height) {
    }

    public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) {
    }

    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorTexture, Optional<Integer> clearColor) {
        return new RenderPass();
    }
}
