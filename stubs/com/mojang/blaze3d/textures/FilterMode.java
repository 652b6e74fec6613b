// Stand-in for Minecraft's FilterMode: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.textures;

public enum FilterMode {
    NEAREST, LINEAR;
}
