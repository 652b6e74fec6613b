// Stand-in for Minecraft's Path: plain host state for the mod, not the game's code.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

/** A plain path: its target and whether it reaches it (no nodes are computed on the host). */
public class Path {
    private final BlockPos target;
    private final boolean reached;

    public Path(BlockPos target, boolean reached) {
        this.target = target;
        this.reached = reached;
    }

    public BlockPos getTarget() {
        return target;
    }

    public boolean canReach() {
        return reached;
    }

    public boolean isDone() {
        return false;
    }
}
