// Stand-in for Minecraft's CubeListBuilder: plain host state for the mod, not the game's code.
package net.minecraft.client.model.geom.builders;

/** Cubes are only drawn, so the host keeps none. */
public class CubeListBuilder {
    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int x, int y) {
        return this;
    }

    public CubeListBuilder mirror() {
        return this;
    }

    public CubeListBuilder mirror(boolean mirror) {
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        return this;
    }
}
