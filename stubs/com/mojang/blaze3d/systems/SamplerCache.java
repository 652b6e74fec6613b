// Stand-in for Minecraft's SamplerCache: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;

public class SamplerCache {
    private final GpuSampler sampler = new GpuSampler();

    public GpuSampler getClampToEdge(FilterMode filter) {
        return sampler;
    }
}
