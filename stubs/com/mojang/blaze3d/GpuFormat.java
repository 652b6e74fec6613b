// Stand-in for Minecraft's GpuFormat: plain host state for the mod, not the game's code.
package com.mojang.blaze3d;

public enum GpuFormat {
    RGBA8_UNORM;
}
