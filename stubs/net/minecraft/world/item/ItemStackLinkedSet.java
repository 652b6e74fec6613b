// Stand-in for Minecraft's ItemStackLinkedSet: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class ItemStackLinkedSet {
    /** An insertion-ordered set where stacks with the same item and components are equal. */
    public static Set<ItemStack> createTypeAndComponentsSet() {
        return new AbstractSet<>() {
            private final Map<Key, ItemStack> map = new LinkedHashMap<>();

            @Override
            public boolean add(ItemStack stack) {
                return map.putIfAbsent(new Key(stack), stack) == null;
            }

            @Override
            public Iterator<ItemStack> iterator() {
                return map.values().iterator();
            }

            @Override
            public int size() {
                return map.size();
            }
        };
    }

    private record Key(ItemStack stack) {
        @Override
        public boolean equals(Object o) {
            return o instanceof Key other && ItemStack.isSameItemSameComponents(stack, other.stack);
        }

        @Override
        public int hashCode() {
            return ItemStack.hashItemAndComponents(stack);
        }
    }
}
