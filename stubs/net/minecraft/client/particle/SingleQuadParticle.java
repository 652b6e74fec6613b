// Stand-in for Minecraft's SingleQuadParticle: plain host state for the mod, not the game's code.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public abstract class SingleQuadParticle extends Particle {
    /**
     * The sprite argument is ignored in this stub, unlike Minecraft, which keeps it as the quad's
     * texture.
     */
    protected float quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float alpha = 1.0F;
    protected float roll;
    protected float oRoll;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z);
    }

    protected Layer getLayer() {
        return Layer.OPAQUE;
    }

    public float getQuadSize(float partialTick) {
        return quadSize;
    }

    @Override
    public Particle scale(float scale) {
        quadSize *= scale;
        return super.scale(scale);
    }

    public record Layer(boolean translucent, Identifier textureAtlasLocation) {
        public static final Layer OPAQUE = new Layer(false, Identifier.withDefaultNamespace("particles"));
        public static final Layer TRANSLUCENT = new Layer(true, Identifier.withDefaultNamespace("particles"));
    }
}
