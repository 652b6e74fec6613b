// Stand-in for Minecraft's RotatingSectionStorage: plain host state for the mod, not the game's code.
package net.minecraft.client;

public class RotatingSectionStorage<T> implements Iterable<T> {
    public java.util.Iterator<T> iterator() {
        return java.util.Collections.emptyIterator();
    }
}
