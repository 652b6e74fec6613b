// Stand-in for Minecraft's LevelRenderer: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.resource.GraphicsResourceAllocator;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public class LevelRenderer {
    private final List<SectionRenderDispatcher.RenderSection> visibleSections = new ArrayList<>();
    private final List<SectionRenderDispatcher.RenderSection> nearbyVisibleSections = new ArrayList<>();
    /** No compiled sections on the host. */
    public ViewArea viewArea() {
        return null;
    }

    /**
     * Never filled in this stub, and neither is the nearby list; Minecraft refills both from
     * section culling.
     */
    public List<SectionRenderDispatcher.RenderSection> visibleSections() {
        return visibleSections;
    }

    public List<SectionRenderDispatcher.RenderSection> nearbyVisibleSections() {
        return nearbyVisibleSections;
    }

    /**
     * Draws nothing here.
     */
    public void render(GraphicsResourceAllocator allocator, DeltaTracker delta, boolean renderOutline, CameraRenderState camera,
            Matrix4f modelViewMatrix, GpuBufferSlice fog, Vector4f fogColor, boolean shouldRenderSky) {
    }
}
