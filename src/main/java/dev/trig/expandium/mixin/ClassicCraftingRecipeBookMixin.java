/*
 * For screens that `ClassicCraftingScreenRules.isClassic` accepts, skips creating the recipe book
 * button and re-centres the container after `init`.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.client.render.ClassicCraftingScreenRules;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.RecipeBookMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractRecipeBookScreen.class)
public abstract class ClassicCraftingRecipeBookMixin<T extends RecipeBookMenu> extends AbstractContainerScreen<T> {
	/**
	 * Needed only so the class can extend `AbstractContainerScreen` and reach `leftPos`, `width`
	 * and `imageWidth`.
	 */
	protected ClassicCraftingRecipeBookMixin(T menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Inject(method = "initButton", at = @At("HEAD"), cancellable = true)
	private void expandium$removeBookButton(CallbackInfo ci) {
		if (ClassicCraftingScreenRules.isClassic(this)) ci.cancel();
	}

	@Inject(method = "init", at = @At("TAIL"))
	private void expandium$centerClassicCrafting(CallbackInfo ci) {
		// Running at TAIL overwrites any offset set earlier in `init`. Example: width 427 and
		// imageWidth 176 give leftPos (427 - 176) / 2 = 125.
		if (ClassicCraftingScreenRules.isClassic(this)) leftPos = (width - imageWidth) / 2;
	}
}
