// Stand-in for Minecraft's DataComponentType: plain host state for the mod, not the game's code.
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
