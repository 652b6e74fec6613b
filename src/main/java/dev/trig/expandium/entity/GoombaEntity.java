/*
 * A hostile melee mob: its goals make it chase and hit players, strike back at whatever hurt it,
 * wander and look around when idle, and swim. createAttributes builds its base stats on top of the
 * default mob attributes.
 */
package dev.trig.expandium.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class GoombaEntity extends Monster {
	public GoombaEntity(EntityType<GoombaEntity> type, Level world) {
		super(type, world);
		this.xpReward = 5;
		this.setNoAi(false);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// Lower numbers take priority when goals compete. With false, the mob does not keep
		// pursuing a target it can no longer see.
		this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, false));
		this.goalSelector.addGoal(2, new RandomStrollGoal(this, 0.8));
		this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
		this.goalSelector.addGoal(4, new FloatGoal(this));
		this.targetSelector.addGoal(5, new HurtByTargetGoal(this));
		// mustSee is false, so no line of sight is needed, but mustReach is true, so a player with
		// no reachable path is ignored. HurtByTargetGoal at 5 outranks it.
		this.targetSelector.addGoal(6, new NearestAttackableTargetGoal(this, Player.class, false, true));
	}

	public static AttributeSupplier.Builder createAttributes() {
		final var builder = Mob.createMobAttributes();
		builder.add(Attributes.MOVEMENT_SPEED, 0.25);
		// 10 health is five hearts. Follow range 16 bounds how far away it notices targets.
		builder.add(Attributes.MAX_HEALTH, 10);
		builder.add(Attributes.ARMOR, 0);
		builder.add(Attributes.ATTACK_DAMAGE, 2);
		builder.add(Attributes.FOLLOW_RANGE, 16);
		builder.add(Attributes.STEP_HEIGHT, 0.6);
		return builder;
	}
}
