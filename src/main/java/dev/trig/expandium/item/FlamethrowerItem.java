/*
 * On each use, shoots a small fireball from just below the player's eyes without using up
 * anything. The flamethrower itself stacks to 1.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModEntities;
import dev.trig.expandium.init.ExpandiumModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FlamethrowerItem extends Item {
	public FlamethrowerItem(Item.Properties properties) {
		super(properties.stacksTo(1));
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		// Only the server spawns the fireball, and the client just returns SUCCESS.
		if (world instanceof ServerLevel level) {
			var flame = ExpandiumModEntities.FLAMETHROWER_PROJECTILE.create(level, EntitySpawnReason.TRIGGERED);
			flame.setPos(entity.getX(), entity.getEyeY() - 0.1, entity.getZ());
			flame.setOwner(entity);
			// A new FLAME stack for each shot gives the fireball its item, so the held
			// flamethrower stack is never changed.
			flame.setItem(new ItemStack(ExpandiumModItems.FLAME));
			// Speed 1.5 and spread 1.0 along the player's look, the same values BombItem uses.
			flame.shootFromRotation(entity, entity.getXRot(), entity.getYRot(), 0.0F, 1.5F, 1.0F);
			level.addFreshEntity(flame);
		}
		return InteractionResult.SUCCESS;
	}
}
