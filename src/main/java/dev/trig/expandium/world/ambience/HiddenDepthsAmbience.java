/*
 * Grants the vanilla "obtain ancient debris" advancement to a server player who picks up any item
 * while raw netherite is somewhere in their inventory. The constructor hooks execute onto the
 * pickup event. execute checks the inventory through hasEntityInInventory, then awards every
 * criterion that is still missing.
 */
package dev.trig.expandium.world.ambience;

import dev.trig.expandium.event.LivingEntityEvents;
import dev.trig.expandium.init.ExpandiumModItems;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class HiddenDepthsAmbience {
	public static boolean eventResult = true;


	// Event: ENTITY_PICKUP_ITEM

	public HiddenDepthsAmbience() {
		// Each construction registers another listener. The picked-up stack is ignored, since the
		// check covers the whole inventory.
		LivingEntityEvents.ENTITY_PICKUP_ITEM.register((entity, itemstack) -> execute(entity));
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Non-player entities fail the inventory check, so they never reach the advancement
		// lookup.
		if (hasEntityInInventory(entity, new ItemStack(ExpandiumModItems.RAW_NETHERITE))
			&& entity instanceof ServerPlayer player
			&& player.level() instanceof ServerLevel serverLevel) {
			AdvancementHolder advancement = serverLevel.getServer().getAdvancements().get(Identifier.parse("minecraft:nether/obtain_ancient_debris"));
			// If the server has no advancement with this id, nothing happens.
			if (advancement != null) {
				AdvancementProgress _ap = player.getAdvancements().getOrStartProgress(advancement);
				// Awarding each remaining criterion completes the advancement, and an already
				// finished one is skipped.
				if (!_ap.isDone()) {
					for (String criteria : _ap.getRemainingCriteria())
						player.getAdvancements().award(advancement, criteria);
				}
			}
		}
	}

	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player player)
			return player.getInventory().contains(stack -> !stack.isEmpty() && ItemStack.isSameItem(stack, itemstack));
		return false;
	}
}
