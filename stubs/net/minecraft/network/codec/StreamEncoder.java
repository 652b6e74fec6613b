// Stand-in for Minecraft's StreamEncoder: plain host state for the mod, not the game's code.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O buf, T value);
}
