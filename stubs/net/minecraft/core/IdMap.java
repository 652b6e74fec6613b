// Stand-in for Minecraft's IdMap: plain host state for the mod, not the game's code.
package net.minecraft.core;

public interface IdMap<T> extends Iterable<T> {
    int getId(T value);

    T byId(int id);

    int size();
}
