// Stand-in for Minecraft's MeshDefinition: plain host state for the mod, not the game's code.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition();

    public PartDefinition getRoot() {
        return root;
    }
}
