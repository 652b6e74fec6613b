package dev.trig.expandium.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;

/** Client-side dark volcanic smoke renderer. */
public final class VolcanoSmokeParticle extends SingleQuadParticle {
    private final float size, shade;

    public VolcanoSmokeParticle(ClientLevel level, SpriteSet sprites, double x, double y, double z, double vx, double vz, float size, int lifetime) {
        super(level, x, y, z, sprites.get(level.getRandom().nextInt(3), 7));
        this.size = size;
        this.shade = 0.19F + random.nextFloat() * 0.1F;
        this.lifetime = lifetime;

        // Straight-line puffs with no spiral acceleration.
        this.xd = vx;
        this.yd = 0.23D;
        this.zd = vz;

        // Dark ash should lift through the trunk before it starts to disperse.
        this.gravity = 0F;
        this.friction = 1F;
        this.hasPhysics = false;
        this.roll = random.nextFloat() * (float) Math.PI * 2F;
        this.oRoll = this.roll;
        update();
    }

    @Override protected Layer getLayer() { return Layer.TRANSLUCENT; }

    @Override
    public float getQuadSize(float partialTick) {
        // Ash billows wider as it ages.
        return size * (0.7F + ((float) age + partialTick) / lifetime * 1.5F);
    }

    @Override
    public void tick() {
        super.tick();
        update();
    }

    private void update() {
        float p = Math.min(1F, age / (float) lifetime);
        this.rCol = this.gCol = this.bCol = shade + 0.08F * p;
        // Fade in over the first ticks, then fade out over the last third of its life.
        this.alpha = 0.50F * Math.min(1F, age / 12F) * Math.min(1F, (1F - p) * 3F);
    }
}
