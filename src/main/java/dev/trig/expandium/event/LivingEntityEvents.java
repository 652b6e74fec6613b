/*
 * Declares a Fabric event fired after a living entity picks up an item. Its array-backed invoker
 * passes the entity and stack to each registered listener in turn.
 */
package dev.trig.expandium.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class LivingEntityEvents {
	/** Fired after a living entity has picked up an item (LivingEntityPickupMixin). */
	public static final Event<EntityPickupItem> ENTITY_PICKUP_ITEM = EventFactory.createArrayBacked(EntityPickupItem.class,
			callbacks -> (entity, itemstack) -> {
				for (EntityPickupItem callback : callbacks)
					callback.onEntityPickupItem(entity, itemstack);
			});

	@FunctionalInterface
	public interface EntityPickupItem {
		void onEntityPickupItem(LivingEntity entity, ItemStack itemstack);
	}
}
