/*
 * Plays one looping ambient layer (crackle, roar or wind) whose loudness follows the client's
 * current heat value. Each instance starts silent, and every tick it computes a target from
 * targetVolume or windVolume and scales it by SolarAmbience.soundExposure. It then eases toward
 * that target and stops itself once the target is zero and the sound has faded, or when the level
 * changes or the player is gone.
 */
package dev.trig.expandium.client;

import dev.trig.expandium.network.SolarEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** Looping climate sound: crackle, roar, or wind layer. */
public final class SolarHeatSound extends AbstractTickableSoundInstance {
    /**
     * Layer codes; soundEvent maps any code other than ROAR or WIND to the crackle sound.
     */
    private static final int CRACKLE = 0;
    private static final int ROAR = 1;
    private static final int WIND = 2;

    private final ClientLevel world;
    private final int layer;

    public SolarHeatSound(ClientLevel world, boolean roar) { this(world, roar ? ROAR : CRACKLE); }

    public static SolarHeatSound wind(ClientLevel world) { return new SolarHeatSound(world, WIND); }

    /**
     * Relative position with no attenuation keeps the sound at the listener wherever they stand,
     * and volume 0 with canStartSilent lets it start before any heat is present.
     */
    private SolarHeatSound(ClientLevel world, int layer) {
        super(soundEvent(layer), SoundSource.AMBIENT, RandomSource.create());
        this.world = world;
        this.layer = layer;
        looping = true;
        delay = 0;
        relative = true;
        attenuation = SoundInstance.Attenuation.NONE;
        pitch = 1f;
        volume = 0f;
    }

    private static SoundEvent soundEvent(int layer) {
        return switch (layer) {
            case ROAR -> SolarEffects.HEAT_ROAR;
            case WIND -> SolarEffects.HEAT_WIND;
            default -> SolarEffects.HEAT_CRACKLE;
        };
    }

    public void finish() { stop(); }

    @Override public boolean canStartSilent() { return true; }

    /**
     * Positive-heat loop volume: silent below 25 Heat for the crackle and 150 for the roar,
     * then growing logarithmically up to a cap.
     */
    public static float targetVolume(double heat, boolean roar) {
        if (heat < (roar ? 150 : 25)) return 0f;
        // Crackle at heat 25 gives log1p(1)/log(101) ≈ 0.150, so volume ≈ 0.24 + 0.46 × 0.150 ≈
        // 0.31; strength caps at 1 once heat is 100× the threshold (2500 crackle, 15000 roar), so
        // both layers top out at 0.70.
        double strength = Math.min(1.0, Math.log1p(heat / (roar ? 150 : 25.0)) / Math.log(101.0));
        return (float) ((roar ? 0.18 : 0.24) + (roar ? 0.52 : 0.46) * strength);
    }

    /** Wind volume as a function of heat magnitude, on both the cold and the hot side. */
    public static float windVolume(double heat) {
        // Cold side starts at -35 and caps at 0.32 by -3500; hot side starts at 75 (0.15 + 0.55 ×
        // 0.150 ≈ 0.23 there) and caps at 0.70 by 7500.
        if (heat < 0) {
            var cold = -heat;
            if (cold < 35) return 0f;
            return (float) (0.06 + 0.26 * Math.min(1.0, Math.log1p(cold / 35.0) / Math.log(101.0)));
        }
        if (heat < 75) return 0f;
        return (float) (0.15 + 0.55 * Math.min(1.0, Math.log1p(heat / 75.0) / Math.log(101.0)));
    }

    @Override public void tick() {
        var client = Minecraft.getInstance();
        // Ends the loop on a level change or while no player exists, so a sound never outlives its
        // world.
        if (client.level != world || client.player == null) { stop(); return; }
        float target = layer == WIND ? windVolume(SolarClient.currentHeat()) : targetVolume(SolarClient.currentHeat(), layer == ROAR);
        target *= SolarAmbience.soundExposure(client);
        // Ease toward the target volume.
        volume += (target - volume) * 0.12f;
        // Stopping needs the target to be exactly zero, so a quiet but nonzero target keeps the
        // loop alive.
        if (target == 0 && volume < 0.005f) stop();
    }
}
