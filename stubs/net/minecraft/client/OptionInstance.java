// Stand-in for Minecraft's OptionInstance: plain host state for the mod, not the game's code.
package net.minecraft.client;

public class OptionInstance<T> {
    private final String key;
    private T value;

    public OptionInstance(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    public String key() {
        return key;
    }
}
