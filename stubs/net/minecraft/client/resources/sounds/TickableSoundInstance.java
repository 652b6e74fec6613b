// Stand-in for Minecraft's TickableSoundInstance: plain host state for the mod, not the game's code.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean isStopped();

    void tick();
}
