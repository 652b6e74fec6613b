// Stand-in for Minecraft's NodeEvaluator: plain host state for the mod, not the game's code (no path search).
package net.minecraft.world.level.pathfinder;

public abstract class NodeEvaluator {
    protected boolean canOpenDoors;

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public boolean canOpenDoors() {
        return canOpenDoors;
    }
}
