// Stand-in for Minecraft's GpuSampler: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.textures;

public class GpuSampler {
}
