// Stand-in for Minecraft's ViewArea: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer;

import net.minecraft.client.RotatingSectionStorage;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;

public class ViewArea {
    protected RotatingSectionStorage<SectionRenderDispatcher.RenderSection> sections = new RotatingSectionStorage<>();
}
