// Stand-in for Minecraft's EmptyFluid: plain host state for the mod, not the game's code.
package net.minecraft.world.level.material;

public class EmptyFluid extends Fluid {
    @Override
    protected boolean isEmpty() {
        return true;
    }
}
