// Stand-in for Minecraft's UniformType: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.shaders;

public enum UniformType {
    UNIFORM_BUFFER;
}
