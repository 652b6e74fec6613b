// Stand-in for Minecraft's SoundManager: plain host state for the mod, not the game's code.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<TickableSoundInstance> tickable = new ArrayList<>();

    /** Nothing is heard on the host: a tickable instance is ticked until it stops. */
    public void play(SoundInstance sound) {
        if (sound instanceof TickableSoundInstance instance && !instance.isStopped())
            tickable.add(instance);
    }

    /** Host: ticks the playing tickable sounds, as the sound engine does each client tick. */
    public void hostTick() {
        for (TickableSoundInstance sound : List.copyOf(tickable)) {
            if (!sound.isStopped())
                sound.tick();
            if (sound.isStopped())
                tickable.remove(sound);
        }
    }
}
