/*
 * A boat entity whose only change from the base boat is the item it yields when broken, the
 * redwood boat item.
 */
package dev.trig.expandium.entity;

import dev.trig.expandium.init.ExpandiumModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.level.Level;

public class RedwoodBoatEntity extends Boat {
	public RedwoodBoatEntity(EntityType<RedwoodBoatEntity> type, Level world) {
		super(type, world, () -> ExpandiumModItems.REDWOOD_BOAT);
	}
}
