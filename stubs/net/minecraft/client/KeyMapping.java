// Stand-in for Minecraft's KeyMapping: plain host state for the mod, not the game's code.
package net.minecraft.client;

/** No keyboard or mouse on the host: never held. */
public class KeyMapping {
    public boolean isDown() {
        return false;
    }
}
