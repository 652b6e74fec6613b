/*
 * Exposes ItemStackRenderState's private active layer count and layer array, so
 * ClassicDroppedItemMixin can rewrite each active layer in place.
 */
package dev.trig.expandium.mixin;

import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemStackRenderState.class)
public interface ClassicItemLayersAccessor {
    @Accessor("activeLayerCount")
    int expandium$layerCount();

    @Accessor("layers")
    ItemStackRenderState.LayerRenderState[] expandium$layers();
}
