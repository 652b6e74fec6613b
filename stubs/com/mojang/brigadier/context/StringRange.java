// Small working replacement for Brigadier's StringRange.
package com.mojang.brigadier.context;

/**
 * Has no between, get or getLength, unlike Brigadier's.
 */
public record StringRange(int getStart, int getEnd) {
    public static StringRange at(int pos) { return new StringRange(pos, pos); }
    public static StringRange encompassing(StringRange a, StringRange b) {
        return new StringRange(Math.min(a.getStart, b.getStart), Math.max(a.getEnd, b.getEnd));
    }
    public boolean isEmpty() { return getStart == getEnd; }
}
