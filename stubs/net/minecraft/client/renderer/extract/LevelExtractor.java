// Stand-in for Minecraft's LevelExtractor: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.extract;

import net.minecraft.client.SectionUpdateTracker;

public class LevelExtractor {
    private final SectionUpdateTracker sectionUpdateTracker = new SectionUpdateTracker();
}
