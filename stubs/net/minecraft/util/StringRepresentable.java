// Stand-in for Minecraft's StringRepresentable: plain host state for the mod, not the game's code.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
