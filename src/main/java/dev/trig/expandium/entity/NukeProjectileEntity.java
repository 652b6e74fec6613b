/*
 * A falling projectile that carries a nuke yield and detonates where it lands. Each tick it
 * applies gravity to its motion and moves by that motion. Once it is on the ground in a server
 * level, it hands the block below and its yield to NukeDetonation.detonate, then removes itself.
 * The yield defaults to 500 kilotons and is saved as a kiloton count.
 */
package dev.trig.expandium.entity;

import dev.trig.expandium.world.nuke.NukeDetonation;
import dev.trig.expandium.world.nuke.NukeYield;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class NukeProjectileEntity extends Entity {
	private NukeYield yield = NukeYield.KT_500;

	public NukeProjectileEntity(EntityType<NukeProjectileEntity> type, Level world) {
		super(type, world);
	}

	public void setYield(NukeYield yield) {
		this.yield = yield;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	protected double getDefaultGravity() {
		// applyGravity takes 0.04 from the vertical speed each tick.
		return 0.04;
	}

	@Override
	public void tick() {
		super.tick();
		this.applyGravity();
		this.move(MoverType.SELF, this.getDeltaMovement());
		// On the client the entity only moves; detonation and removal happen only on the server.
		if (this.onGround() && this.level() instanceof ServerLevel level) {
			NukeDetonation.detonate(level, this.getOnPos(), this.yield);
			this.discard();
		}
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Returns false for every damage source, so hits do not destroy the projectile.
		return false;
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		output.putInt("yield_kt", this.yield.kilotons);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		// When no value is stored, 500 kilotons is used, and the kiloton count is turned back into
		// a yield.
		this.yield = NukeYield.fromKilotons(input.getIntOr("yield_kt", NukeYield.KT_500.kilotons));
	}
}
