// Stand-in for Minecraft's EntityDataAccessor: plain host state for the mod, not the game's code.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
