// Stand-in for Minecraft's HolderOwner: plain host state for the mod, not the game's code.
package net.minecraft.core;

public interface HolderOwner<T> {
}
