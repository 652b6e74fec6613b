// Stand-in for Minecraft's Options: plain host state for the mod, not the game's code.
package net.minecraft.client;

import net.minecraft.server.level.ParticleStatus;

public class Options {
    public final KeyMapping keyUse = new KeyMapping("key.use", 1);
    public final KeyMapping keyAttack = new KeyMapping("key.attack", 0);
    public boolean improvedTransparency;
    private final OptionInstance<ParticleStatus> particles = new OptionInstance<>("options.particles", ParticleStatus.ALL);
    private final OptionInstance<Boolean> hideLightningFlash = new OptionInstance<>("options.hideLightningFlashes", false);
    private final OptionInstance<Double> screenEffectScale = new OptionInstance<>("options.screenEffectScale", 1.0);
    private final OptionInstance<Boolean> highContrastBlockOutline = new OptionInstance<>("options.accessibility.high_contrast_block_outline", false);
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>("options.renderDistance", 12);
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
        return renderDistance.get();
    }
}
