/*
 * Drives a client-side explosion particle whose colour, transparency, size and brightness are all
 * worked out from how far through its life it is, with the formulas picked by its Kind. The
 * constructor fixes the velocity, picks a random sprite, a dark base shade and a starting roll.
 * Each tick lets the parent class move the particle and then recolours it. getQuadSize grows the
 * quad over its life, and getLightCoords keeps flash, shock and early fire at full brightness.
 */
package dev.trig.expandium.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;

/**
 * Client-side cloudy nuke fire.
 */
public final class NukeCloudParticle extends SingleQuadParticle {
    public enum Kind { FLASH, FIRE, SMOKE, DUST, SHOCK }
    private final Kind kind;
    private final float size;
    private final float shade;

    public NukeCloudParticle(ClientLevel level, SpriteSet sprites, Kind kind, double x, double y, double z, double vx, double vy, double vz, float size, int lifetime) {
        // Picks a sprite by a random index from 0 to 2 out of 7.
        super(level, x, y, z, sprites.get(level.getRandom().nextInt(3), 7));
        this.kind = kind;
        this.size = size;
        // The shade lies in [0.16, 0.26). It is the grey that fire cools to and that smoke starts
        // from.
        this.shade = 0.16F + random.nextFloat() * 0.1F;
        this.lifetime = lifetime;
        this.xd = vx; this.yd = vy; this.zd = vz;
        this.gravity = 0F;
        this.friction = 0.985F;
        this.hasPhysics = false;
        this.roll = random.nextFloat() * (float) Math.PI * 2F;
        this.oRoll = this.roll;
        // Colours are set here so the first frame is tinted before any tick runs.
        updateColor();
    }

    @Override protected Layer getLayer() { return Layer.TRANSLUCENT; }

    @Override
    public float getQuadSize(float partialTick) {
        // p is the life fraction, capped at 1. FLASH grows from 1x to 1.7x its size, and the other
        // kinds grow from 0.65x to 1.5x.
        float p = Math.min(1F, (age + partialTick) / lifetime);
        return size * (kind == Kind.FLASH ? 1F + 0.7F * p : 0.65F + p * 0.85F);
    }

    @Override
    public void tick() {
        super.tick();
        updateColor();
    }

    private void updateColor() {
        float p = Math.min(1F, (float) age / (float) lifetime);
        // fade stays at 1 until p reaches 0.75 and then falls linearly to 0; for example, p =
        // 0.875 gives 0.5.
        float fade = Math.min(1F, (1F - p) * 4F);
        switch (kind) {
            case FLASH -> {
                this.rCol = 1F;
                this.gCol = 0.96F;
                this.bCol = 0.80F;
                this.alpha = 0.85F * (1F - p) * (1F - p);
            }
            case FIRE -> {
                // heat reaches 0 at p ≈ 0.606. The colour moves from (1, 0.68, 0.15) toward the
                // shade grey, and green drops faster because it uses heat squared.
                float heat = Math.max(0F, 1F - p * 1.65F);
                this.rCol = shade + (1F - shade) * heat;
                this.gCol = shade + (0.68F - shade) * heat * heat;
                this.bCol = shade + (0.15F - shade) * heat;
                this.alpha = 0.85F * fade;
            }
            case SMOKE -> {
                float g = shade + 0.07F * p;
                this.rCol = this.gCol = this.bCol = g;
                // Smoke fades in over its first 8 ticks, starting at 1/8 of full alpha at age 0.
                this.alpha = 0.65F * fade * Math.min(1F, (age + 1) / 8F);
            }
            case DUST -> {
                this.rCol = 0.55F; this.gCol = 0.47F; this.bCol = 0.37F;
                this.alpha = 0.5F * fade;
            }
            case SHOCK -> {
                this.rCol = 1F; this.gCol = 0.96F; this.bCol = 0.85F;
                this.alpha = 0.9F * (1F - p);
            }
        }
    }

    @Override
    protected int getLightCoords(float partialTick) {
        // 0xF000F0 gives full block and sky light, so flash, shock and fire in its first 45% of
        // life ignore the world's lighting.
        return kind == Kind.FLASH || kind == Kind.SHOCK || (kind == Kind.FIRE && age < lifetime * 0.45F) ? 0xF000F0 : super.getLightCoords(partialTick);
    }
}
