/*
 * A falling meteor entity. Each tick it applies gravity and moves by its velocity; when it lands
 * on the server it triggers MeteorImpact with its position, last motion, spawn rotation and scale,
 * then removes itself. Rotation and scale are random per entity. They are kept in synced data so
 * clients read the same values, and saved with the entity so a reloaded meteor keeps them. It
 * takes no damage.
 */
package dev.trig.expandium.entity;

import dev.trig.expandium.world.meteor.MeteorImpact;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class MeteoriteProjectileEntity extends Entity {
	private static final EntityDataAccessor<Float> SPAWN_ROTATION = SynchedEntityData.defineId(MeteoriteProjectileEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> METEOR_SCALE = SynchedEntityData.defineId(MeteoriteProjectileEntity.class, EntityDataSerializers.FLOAT);

	public MeteoriteProjectileEntity(EntityType<MeteoriteProjectileEntity> type, Level world) {
		super(type, world);
		// This runs after super() has defined the synced entries through defineSynchedData, so
		// these values replace the defaults. Rotation falls in [0, 360) and scale in [1, 2).
		this.entityData.set(SPAWN_ROTATION, this.random.nextFloat() * 360.0F);
		this.entityData.set(METEOR_SCALE, Mth.nextFloat(this.random, 1.0F, 2.0F));
	}

	public float getSpawnRotation() {
		return this.entityData.get(SPAWN_ROTATION);
	}

	public float getMeteorScale() {
		return this.entityData.get(METEOR_SCALE);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		// These defaults only matter until the constructor or a load overwrites them. 1.5 matches
		// the fallback used when reading saved data.
		builder.define(SPAWN_ROTATION, 0.0F);
		builder.define(METEOR_SCALE, 1.5F);
	}

	@Override
	protected double getDefaultGravity() {
		return 0.04;
	}

	@Override
	public void tick() {
		super.tick();
		this.applyGravity();
		// Motion is captured after gravity but before move. The impact therefore gets the velocity
		// the meteor hit with, not the value move may cut on collision.
		Vec3 motion = this.getDeltaMovement();
		this.move(MoverType.SELF, motion);
		// Only the server runs the impact and discards the entity. On the client it keeps moving
		// until the server's removal arrives.
		if (this.onGround() && this.level() instanceof ServerLevel level) {
			MeteorImpact.execute(level, this.getX(), this.getY(), this.getZ(), motion, this.getSpawnRotation(), this.getMeteorScale());
			this.discard();
		}
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Returning false refuses every damage source, so attacks and blasts leave it falling.
		return false;
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		output.putFloat("spawn_rotation", this.getSpawnRotation());
		output.putFloat("meteor_scale", this.getMeteorScale());
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		// Missing keys fall back to rotation 0 and scale 1.5, the same values defineSynchedData
		// uses.
		this.entityData.set(SPAWN_ROTATION, input.getFloatOr("spawn_rotation", 0.0F));
		this.entityData.set(METEOR_SCALE, input.getFloatOr("meteor_scale", 1.5F));
	}
}
