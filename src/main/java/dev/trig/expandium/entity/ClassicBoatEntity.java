/*
 * A boat entity that differs from the base boat only in its item: breaking it yields the classic
 * boat item, supplied lazily.
 */
package dev.trig.expandium.entity;

import dev.trig.expandium.init.ExpandiumModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.level.Level;

public class ClassicBoatEntity extends Boat {
	public ClassicBoatEntity(EntityType<ClassicBoatEntity> type, Level world) {
		super(type, world, () -> ExpandiumModItems.CLASSIC_BOAT);
	}
}
