/*
 * The recipe book reports itself hidden whenever ClassicCraftingScreenRules.isClassic accepts the
 * current screen. This is done by returning false from isVisibleAccordingToBookData before it
 * reads the book data.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.client.render.ClassicCraftingScreenRules;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RecipeBookComponent.class)
public abstract class ClassicRecipeBookVisibilityMixin {
    @Inject(method = "isVisibleAccordingToBookData", at = @At("HEAD"), cancellable = true)
    private void expandium$keepClassicBookClosed(CallbackInfoReturnable<Boolean> callback) {
        // For any other screen, the vanilla visibility check runs unchanged.
        if (ClassicCraftingScreenRules.isClassic(Minecraft.getInstance().gui.screen())) {
            callback.setReturnValue(false);
        }
    }
}
