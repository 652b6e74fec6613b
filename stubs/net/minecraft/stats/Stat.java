// Stand-in for Minecraft's Stat: plain host state for the mod, not the game's code.
package net.minecraft.stats;

/** A statistic handle; the host keeps no statistics. */
public class Stat<T> {
}
