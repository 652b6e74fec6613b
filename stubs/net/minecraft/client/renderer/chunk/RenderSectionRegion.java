// Stand-in for Minecraft's RenderSectionRegion: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.chunk;

import net.minecraft.world.level.Level;

public class RenderSectionRegion {
    private final Level level;
    private final long sectionNode;

    public RenderSectionRegion(Level level, long sectionNode) {
        this.level = level;
        this.sectionNode = sectionNode;
    }

    public Level level() {
        return level;
    }

    public long sectionNode() {
        return sectionNode;
    }
}
