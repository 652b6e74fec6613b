/*
 * Adds a flat-item flag to each ItemEntityRenderState through AlphaItemRenderState.
 * ClassicDroppedItemMixin writes it during extraction and reads it in submit to choose between
 * sprite and vanilla rendering.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.client.render.AlphaItemRenderState;

import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ItemEntityRenderState.class)
public abstract class ClassicItemRenderStateMixin implements AlphaItemRenderState {
    @Unique
    private boolean expandium$flatItem;

    @Override
    public boolean expandium$isFlatItem() {
        return expandium$flatItem;
    }

    @Override
    public void expandium$setFlatItem(boolean flatItem) {
        expandium$flatItem = flatItem;
    }
}
