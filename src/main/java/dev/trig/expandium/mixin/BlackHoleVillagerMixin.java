/*
 * Replaces a villager's server AI step while `BlackHoleInfluence.threat` reports a black hole. The
 * two fields form a small state machine. On the first threatened tick the brain is stopped, door
 * opening is saved and disabled, and navigation halts. Each threatened tick then clears movement
 * memories, cancels the vanilla step, and calls `BlackHoleShelter.seek` every 20 ticks. The first
 * unthreatened tick afterwards restores door opening.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.world.blackhole.BlackHoleEntity;
import dev.trig.expandium.world.blackhole.BlackHoleInfluence;
import dev.trig.expandium.world.blackhole.BlackHoleShelter;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.npc.villager.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Villagers threatened by a black hole drop their normal AI and periodically
// seek shelter instead.
@Mixin(Villager.class)
public abstract class BlackHoleVillagerMixin {
	@Unique private boolean expandium$sheltering;
	/**
	 * Holds the door setting captured at the start of sheltering; it is only saved and restored
	 * when navigation is a `GroundPathNavigation`.
	 */
	@Unique private boolean expandium$couldOpenDoors;

	@Inject(method = "customServerAiStep", at = @At("HEAD"), cancellable = true)
	private void expandium$avoidHole(ServerLevel world, CallbackInfo ci) {
		Villager villager = (Villager) (Object) this;
		BlackHoleEntity threat = BlackHoleInfluence.threat(world, villager.position());
		if (threat == null) {
			// This wrap-up runs only once, on the first tick after the threat disappears.
			if (expandium$sheltering) {
				// Wrap up: restore door opening and stop the shelter walk.
				if (villager.getNavigation() instanceof GroundPathNavigation nav)
					nav.setCanOpenDoors(expandium$couldOpenDoors);
				villager.getNavigation().stop();
				expandium$sheltering = false;
			}
			return;
		}
		if (!expandium$sheltering) {
			villager.getBrain().stopAll(world, villager);
			if (villager.getNavigation() instanceof GroundPathNavigation nav) {
				// Door opening is disabled while sheltering and restored afterwards.
				expandium$couldOpenDoors = nav.getNodeEvaluator().canOpenDoors();
				nav.setCanOpenDoors(false);
			}
			villager.getNavigation().stop();
			expandium$sheltering = true;
		}
		// Cleared on every threatened tick so no walk target or path left over from the brain
		// survives.
		villager.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
		villager.getBrain().eraseMemory(MemoryModuleType.PATH);
		// Every 20 ticks, which is once a second at the normal tick rate.
		if (villager.tickCount % 20 == 0) BlackHoleShelter.seek(world, villager, threat);
		// Cancelling skips the villager's whole vanilla AI step while the threat lasts.
		ci.cancel();
	}
}
