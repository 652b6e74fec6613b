package dev.trig.expandium.client;

import dev.trig.expandium.network.VolcanoEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Looping volcano rumble or hiss played at the listener with no attenuation and a slightly lowered
 * pitch, starting silent. Each tick it moves 5% of the way toward VolcanoClient.volume for its
 * layer, so it swells and fades slowly. It stops when the client level changes, or when the target
 * is zero and the volume has dropped below 0.001, after which VolcanoClient starts a fresh
 * instance if needed.
 */
public final class VolcanoSound extends AbstractTickableSoundInstance {
    private final ClientLevel world;
    private final boolean hiss;

    public VolcanoSound(ClientLevel world, boolean hiss) {
        super(hiss ? VolcanoEffects.HISS : VolcanoEffects.RUMBLE, SoundSource.AMBIENT, RandomSource.create());
        this.world = world;
        this.hiss = hiss;
        looping = true;
        relative = true;
        delay = 0;
        attenuation = SoundInstance.Attenuation.NONE;
        volume = 0;
        pitch = hiss ? .85f : .8f;
    }

    public void finish() { stop(); }
    @Override public boolean canStartSilent() { return true; }

    @Override
    public void tick() {
        var c = Minecraft.getInstance();
        if (c.level != world) { stop(); return; }
        float target = VolcanoClient.volume(hiss);
        volume += (target - volume) * .05f;
        if (target == 0f && volume < .001f) stop();
    }
}
