/*
 * A snowball-based projectile that sets off a TNT-style explosion of its given power wherever it
 * hits.
 */
package dev.trig.expandium.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class BombProjectileEntity extends Snowball {
	private final float power;

	public BombProjectileEntity(EntityType<BombProjectileEntity> type, Level world, float power) {
		super(type, world);
		this.power = power;
	}

	@Override
	protected void onHit(HitResult result) {
		// The explosion happens on the server only and before super.onHit, which in Snowball
		// removes the projectile.
		if (!this.level().isClientSide())
			this.level().explode(this, this.getX(), this.getY(), this.getZ(), this.power, Level.ExplosionInteraction.TNT);
		super.onHit(result);
	}
}
