// Stand-in for Minecraft's CubeDefinition: plain host state for the mod, not the game's code.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record CubeDefinition(String comment, float texU, float texV, float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ, CubeDeformation grow, boolean mirror, float texScaleU, float texScaleV) {
    public ModelPart.Cube bake(int textureWidth, int textureHeight) {
        return new ModelPart.Cube((int) texU, (int) texV, originX, originY, originZ, dimensionX, dimensionY, dimensionZ,
                grow.growX, grow.growY, grow.growZ, mirror, textureWidth * texScaleU, textureHeight * texScaleV);
    }
}
