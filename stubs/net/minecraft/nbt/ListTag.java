// Stand-in for Minecraft's ListTag: plain host state for the mod, not the game's code.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of values: CompoundTag, ListTag, String, Number or Boolean. */
public final class ListTag extends AbstractList<Object> implements Tag {
    /**
     * Holds any object. The game's ListTag holds only Tag elements.
     */
    private final List<Object> values = new ArrayList<>();

    @Override
    public Object get(int index) { return values.get(index); }

    @Override
    public int size() { return values.size(); }

    @Override
    public Object set(int index, Object value) { return values.set(index, value); }

    @Override
    public void add(int index, Object value) { values.add(index, value); }

    @Override
    public Object remove(int index) { return values.remove(index); }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Object v : values) copy.add(v instanceof Tag t ? t.copy() : v);
        return copy;
    }
}
