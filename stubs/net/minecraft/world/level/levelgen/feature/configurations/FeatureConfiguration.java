// Stand-in for Minecraft's FeatureConfiguration: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
