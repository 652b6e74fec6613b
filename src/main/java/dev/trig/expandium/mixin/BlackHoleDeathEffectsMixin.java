/*
 * Each call scans every entity the client level renders for black holes that have not been
 * removed. It tests the dying entity's box against each with `BlackHolePhysics.intersectsHorizon`,
 * using the hole's position and size.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.world.blackhole.BlackHoleEntity;
import dev.trig.expandium.world.blackhole.BlackHolePhysics;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Suppress the death poof particles for anything whose bounding box overlaps
// a black hole's horizon.
@Mixin(LivingEntity.class)
public abstract class BlackHoleDeathEffectsMixin {
	@Inject(method = "makePoofParticles", at = @At("HEAD"), cancellable = true)
	private void expandium$noSwallowedDeathPuff(CallbackInfo ci) {
		Minecraft client = Minecraft.getInstance();
		LivingEntity entity = (LivingEntity) (Object) this;
		// Entities outside the client level are skipped, for example the server-side copy of the
		// entity in an integrated server.
		if (client.level == null || entity.level() != client.level) return;
		for (Entity e : client.level.entitiesForRendering()) {
			if (e instanceof BlackHoleEntity hole && !hole.isRemoved()
				&& BlackHolePhysics.intersectsHorizon(entity.getBoundingBox(), hole.position(), hole.size())) {
				// One overlapping hole is enough to cancel the effect, so the scan stops there.
				ci.cancel();
				return;
			}
		}
	}
}
