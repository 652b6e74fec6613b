// Stand-in for Minecraft's HolderSet: plain host state for the mod, not the game's code.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();

    default boolean contains(Holder<T> holder) {
        for (Holder<T> h : contents()) if (h == holder || h.value() == holder.value()) return true;
        return false;
    }

    @Override
    default Iterator<Holder<T>> iterator() { return contents().iterator(); }

    static <T> HolderSet<T> empty() { return List::of; }
}
