// Stand-in for Minecraft's RenderTarget: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

public abstract class RenderTarget {
    public int width;
    public int height;
    protected final boolean useDepth;
    protected GpuTexture colorTexture;
    protected GpuTextureView colorTextureView;
    protected GpuTextureView depthTextureView;

    protected RenderTarget(String label, boolean useDepth) {
        this.useDepth = useDepth;
    }

    protected void createBuffers(int width, int height, GpuFormat format) {
        this.width = width;
        this.height = height;
        colorTexture = new GpuTexture(format, width, height);
        colorTextureView = new GpuTextureView();
        if (useDepth)
            depthTextureView = new GpuTextureView();
    }

    public GpuTexture getColorTexture() {
        return colorTexture;
    }

    public GpuTextureView getColorTextureView() {
        return colorTextureView;
    }

    public GpuTextureView getDepthTextureView() {
        return depthTextureView;
    }

    /**
     * Only clears the references here, while Minecraft's destroyBuffers also closes the textures
     * and views.
     */
    public void destroyBuffers() {
        colorTexture = null;
        colorTextureView = null;
        depthTextureView = null;
    }
}
