/*
 * Targets the client Camera class but injects no behaviour into it.
 */
package dev.trig.expandium.mixin;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Camera.class)
public abstract class ClassicSneakCameraMixin {
}
