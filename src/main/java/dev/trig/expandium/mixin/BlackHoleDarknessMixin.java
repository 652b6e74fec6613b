/*
 * Targets `Hud` at mixin priority 900 and declares no members.
 */
package dev.trig.expandium.mixin;

import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Hud.class, priority = 900)
public abstract class BlackHoleDarknessMixin {
}
