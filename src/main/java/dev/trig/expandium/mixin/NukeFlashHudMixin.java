/*
 * Once the HUD render state has been extracted, covers the whole GUI area with white at the
 * opacity NukeBlastClient.screenFlash gives for the current partial tick.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.client.particle.NukeBlastClient;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Draws the white nuke flash over the whole HUD.
@Mixin(Hud.class)
public abstract class NukeFlashHudMixin {
    @Inject(method = "extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/DeltaTracker;)V", at = @At("RETURN"))
    private void expandium$nukeFlash(GuiGraphicsExtractor graphics, DeltaTracker delta, CallbackInfo ci) {
        float alpha = NukeBlastClient.screenFlash(delta.getGameTimeDeltaPartialTick(true));
        // A flash level of zero or less draws nothing.
        if (alpha <= 0.0f) return;
        // Starting a new stratum puts the fill above the HUD elements already extracted.
        graphics.nextStratum();
        // The flash level is scaled to 0–255 and truncated, then shifted into the alpha byte: 0.5
        // gives 127 and the colour 0x7FFFFFFF.
        int a = (int) (alpha * 255.0f);
        graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), a << 24 | 0xFFFFFF);
    }
}
