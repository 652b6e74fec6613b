/*
 * On use, throws a bomb projectile from just below the player's eyes and takes one item from the
 * stack. Subclasses choose which registered bomb type is thrown.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BombItem extends Item {
	private final EntityType<? extends Snowball> projectile;

	/**
	 * Reads BOMB_PROJECTILE when called, so ExpandiumModEntities.load() must already have run.
	 */
	public BombItem(Item.Properties properties) {
		this(properties, ExpandiumModEntities.BOMB_PROJECTILE);
	}

	protected BombItem(Item.Properties properties, EntityType<? extends Snowball> projectile) {
		// Applied after the caller's settings, so every bomb stacks to 16.
		super(properties.stacksTo(16));
		this.projectile = projectile;
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// Only the server spawns the projectile, but the client still runs the consume and return
		// below.
		if (world instanceof ServerLevel level) {
			// Compiles only because BombProjectileEntity is a Snowball subtype.
			Snowball bomb = projectile.create(level, EntitySpawnReason.TRIGGERED);
			bomb.setPos(entity.getX(), entity.getEyeY() - 0.1, entity.getZ());
			bomb.setOwner(entity);
			bomb.setItem(itemstack);
			bomb.shootFromRotation(entity, entity.getXRot(), entity.getYRot(), 0.0F, 1.5F, 1.0F);
			level.addFreshEntity(bomb);
		}
		// consume leaves the stack unchanged for players with infinite materials, such as in
		// creative mode.
		itemstack.consume(1, entity);
		return InteractionResult.SUCCESS;
	}
}
