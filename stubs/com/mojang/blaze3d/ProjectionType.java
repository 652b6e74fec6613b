// Stand-in for Minecraft's ProjectionType: plain host state for the mod, not the game's code.
package com.mojang.blaze3d;

public enum ProjectionType {
    PERSPECTIVE;
}
