// Stand-in for Minecraft's Tag: plain host state for the mod, not the game's code.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
