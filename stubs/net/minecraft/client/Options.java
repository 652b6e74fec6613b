// Stand-in for Minecraft's Options: plain host state for the mod, not the game's code.
package net.minecraft.client;

import net.minecraft.server.level.ParticleStatus;

/** The default options. */
public class Options {
    /**
     * Always 12 in this stub, unlike Minecraft, where it follows the render distance option.
     */
    public final KeyMapping keyUse = new KeyMapping();
    public final KeyMapping keyAttack = new KeyMapping();
    private final OptionInstance<ParticleStatus> particles = new OptionInstance<>(ParticleStatus.ALL);
    private final OptionInstance<Boolean> hideLightningFlash = new OptionInstance<>(false);
    private final OptionInstance<Double> screenEffectScale = new OptionInstance<>(1.0);
    private final OptionInstance<Boolean> highContrastBlockOutline = new OptionInstance<>(false);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public OptionInstance<ParticleStatus> particles() {
        return particles;
    }

    public OptionInstance<Boolean> hideLightningFlash() {
        return hideLightningFlash;
    }

    public OptionInstance<Double> screenEffectScale() {
        return screenEffectScale;
    }

    public OptionInstance<Boolean> highContrastBlockOutline() {
        return highContrastBlockOutline;
    }

    public int getEffectiveRenderDistance() {
        return 12;
    }
}
