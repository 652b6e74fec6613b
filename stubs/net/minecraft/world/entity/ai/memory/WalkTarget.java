// Stand-in for Minecraft's WalkTarget: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.memory;

/**
 * Empty, unlike the game's, which holds target, speed and reach.
 */
public class WalkTarget {
}
