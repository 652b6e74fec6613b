/*
 * Makes a faint warm-tinted particle that drifts upward from an initial speed and lives 35 ticks.
 * Each tick lets the parent class move it, then resets the sideways sway from sine and cosine of
 * age and sets alpha to a half-sine over its life. Meanwhile the quad grows linearly.
 */
package dev.trig.expandium.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;

/** A faint, slowly rising heat-shimmer particle. */
public final class SolarHeatAirParticle extends SingleQuadParticle {
    public SolarHeatAirParticle(ClientLevel level, SpriteSet sprites, double x, double y, double z) {
        super(level, x, y, z, sprites.get(3, 7));
        this.lifetime = 35;
        this.gravity = 0F;
        this.hasPhysics = false;
        this.yd = 0.02D;
        this.rCol = 0.90F;
        this.gCol = 0.67F;
        this.bCol = 0.43F;
        this.alpha = 0.04F;
        this.friction = 0.98F;
    }

    @Override
    protected Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    @Override
    public float getQuadSize(float partial) {
        // The size goes from 0.9 at birth to about 1.78 at age 35.
        return 0.9F + (age + partial) * 0.025F;
    }

    @Override
    public void tick() {
        super.tick();
        xd = Math.sin(age * 0.4) * 0.008D;
        zd = Math.cos(age * 0.31) * 0.006D;
        // Alpha is 0 at both ends of life and peaks at 0.045 near age 17.5. After the first tick
        // it replaces the constructor's 0.04.
        alpha = 0.045F * (float) Math.sin(Math.PI * age / lifetime);
    }
}
