// Stand-in for Minecraft's RenderRegionCache: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.chunk;

import net.minecraft.world.level.Level;

public class RenderRegionCache {
    public RenderSectionRegion createRegion(Level level, long sectionNode) {
        return new RenderSectionRegion();
    }
}
