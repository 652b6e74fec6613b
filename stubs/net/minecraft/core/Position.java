// Stand-in for Minecraft's Position: plain host state for the mod, not the game's code.
package net.minecraft.core;

public interface Position {
    double x();

    double y();

    double z();
}
