// Stand-in for Minecraft's StreamDecoder: plain host state for the mod, not the game's code.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buf);
}
