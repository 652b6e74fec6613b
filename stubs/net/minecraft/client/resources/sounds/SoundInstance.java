// Stand-in for Minecraft's SoundInstance: plain host state for the mod, not the game's code.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    default boolean canStartSilent() {
        return false;
    }

    enum Attenuation {
        NONE, LINEAR
    }
}
