/*
 * A boat entity whose only change from the base boat is the item it yields when broken, the ebony
 * boat item.
 */
package dev.trig.expandium.entity;

import dev.trig.expandium.init.ExpandiumModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.level.Level;

public class EbonyBoatEntity extends Boat {
	public EbonyBoatEntity(EntityType<EbonyBoatEntity> type, Level world) {
		super(type, world, () -> ExpandiumModItems.EBONY_BOAT);
	}
}
