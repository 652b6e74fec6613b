// Stand-in for Minecraft's TextureTarget: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.GpuFormat;

public class TextureTarget extends RenderTarget {
    public TextureTarget(String label, int width, int height, boolean useDepth, GpuFormat format) {
        super(label, useDepth);
        createBuffers(width, height, format);
    }

    public TextureTarget(String label, int width, int height, boolean useDepth) {
        this(label, width, height, useDepth, GpuFormat.RGBA8_UNORM);
    }
}
