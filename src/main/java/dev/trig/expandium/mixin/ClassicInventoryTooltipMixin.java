/*
 * In alpha worlds, tooltips are hidden while a container screen is open. The hook cancels at the
 * head of both setTooltipForNextFrameInternal and tooltip on GuiGraphicsExtractor.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.Alphazation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiGraphicsExtractor.class)
public abstract class ClassicInventoryTooltipMixin {
    @Inject(method = {"setTooltipForNextFrameInternal", "tooltip"}, at = @At("HEAD"), cancellable = true)
    private void expandium$hideInventoryTooltip(CallbackInfo callback) {
        Minecraft client = Minecraft.getInstance();
        // The level is checked for null before isAlpha is called; tooltips outside container
        // screens or alpha worlds pass through.
        if (client.gui.screen() instanceof AbstractContainerScreen && client.level != null && Alphazation.isAlpha(client.level)) {
            callback.cancel();
        }
    }
}
