// Stand-in for Minecraft's CubeDeformation: plain host state for the mod, not the game's code.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public CubeDeformation(float grow) {
    }
}
