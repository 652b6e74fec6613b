// Stand-in for Minecraft's BlockEntityRenderDispatcher: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderDispatcher {
    /** No block entity renderers on the host: a plain state. */
    public BlockEntityRenderState tryExtractRenderState(BlockEntity blockEntity, float partialTick,
            ModelFeatureRenderer.CrumblingOverlay crumblingOverlay, boolean itemDisplay) {
        // Never null here, unlike the game's dispatcher.
        return new BlockEntityRenderState();
    }
}
