// Stand-in for Minecraft's PathNavigation: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;

/** Plain navigation: the host finds no paths, so mobs never walk one. */
public abstract class PathNavigation {
    protected final NodeEvaluator nodeEvaluator;
    protected Path path;

    protected PathNavigation(Mob mob, Level level) {
        this.nodeEvaluator = createNodeEvaluator();
    }

    protected abstract NodeEvaluator createNodeEvaluator();

    public NodeEvaluator getNodeEvaluator() {
        return nodeEvaluator;
    }

    public Path createPath(BlockPos pos, int accuracy) {
        return null;
    }

    public boolean moveTo(Path path, double speed) {
        this.path = path;
        return path != null;
    }

    public boolean isDone() {
        return path == null;
    }

    public void stop() {
        path = null;
    }
}
