/*
 * While the client level counts as Alpha under `Alphazation.isAlpha`, the front-facing
 * third-person view becomes first person. This happens both when the view is set and when it is
 * read, so cycling views goes from the rear view straight back to first person.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.Alphazation;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Options.class)
public abstract class ClassicCameraMixin {
	/**
	 * False when no client level is loaded, for example on the title screen.
	 */
	private static boolean expandium$isAlpha() {
		ClientLevel level = Minecraft.getInstance().level;
		return level != null && Alphazation.isAlpha(level);
	}

	@ModifyVariable(method = "setCameraType", at = @At("HEAD"), argsOnly = true)
	private CameraType expandium$skipFrontView(CameraType requested) {
		return requested == CameraType.THIRD_PERSON_FRONT && expandium$isAlpha() ? CameraType.FIRST_PERSON : requested;
	}

	@Inject(method = "getCameraType", at = @At("RETURN"), cancellable = true)
	private void expandium$hideFrontView(CallbackInfoReturnable<CameraType> cir) {
		// Covers a front view stored before an Alpha level was entered, which the setter hook
		// never saw.
		if (cir.getReturnValue() == CameraType.THIRD_PERSON_FRONT && expandium$isAlpha()) cir.setReturnValue(CameraType.FIRST_PERSON);
	}
}
