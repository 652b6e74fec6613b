// Stand-in for Minecraft's OptionInstance: plain host state for the mod, not the game's code.
package net.minecraft.client;

public class OptionInstance<T> {
    private final T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
