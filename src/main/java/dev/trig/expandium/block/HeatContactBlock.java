/*
 * Single-method contract through which a block reacts to an entity in a level.
 */
package dev.trig.expandium.block;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public interface HeatContactBlock
{
	void onHeatContact(Level world, Entity entity);
}
