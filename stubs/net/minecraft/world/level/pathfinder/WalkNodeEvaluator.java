// Stand-in for Minecraft's WalkNodeEvaluator: plain host state for the mod, not the game's code (no path search).
package net.minecraft.world.level.pathfinder;

public class WalkNodeEvaluator extends NodeEvaluator {
}
