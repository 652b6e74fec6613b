// Stand-in for Minecraft's Path: plain host state for the mod, not the game's code.
package net.minecraft.world.level.pathfinder;

/** No paths are computed on the host (navigation finds none), so no Path is ever made. */
public class Path {
    public boolean canReach() {
        return false;
    }
}
