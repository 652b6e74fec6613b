/*
 * A hostile mob created with a fixed, always visible name and no despawning, then driven through
 * two goal lists. The goal selector chooses actions (melee, wandering, breaking certain logs,
 * leaping, swimming, following other mobs, using doors), and the target selector chooses whom to
 * attack. createAttributes supplies its base stats, and die passes control to
 * SteveDeathAnnouncement after the normal death handling.
 */
package dev.trig.expandium.entity;

import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.interaction.entities.SteveDeathAnnouncement;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowMobGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RemoveBlockGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/** Persistent hostile mob named Steve: hunts farm animals and common monsters, breaks logs, opens doors and announces its death. */
public class SteveEntity extends Monster {
	public SteveEntity(EntityType<SteveEntity> type, Level world) {
		super(type, world);
		// Experience dropped on death; the name and persistence are set for every new instance, so
		// none spawn unnamed or able to despawn.
		this.xpReward = 10;
		this.setNoAi(false);
		this.setCustomName(Component.literal("Steve"));
		this.setCustomNameVisible(true);
		this.setPersistenceRequired();
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// OpenDoorGoal only acts on doors along the current path, so paths must be allowed to
		// cross doors first.
		this.getNavigation().getNodeEvaluator().setCanOpenDoors(true);
		// Lower numbers win when goals compete for the same controls, so this faster chase
		// outranks the wandering goals.
		this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.25, true) {
			@Override
			protected boolean canPerformAttack(LivingEntity entity) {
				// Range check in squared distance: own width squared plus the target's unsquared
				// width, e.g. two 0.6-wide mobs give 0.36 + 0.6 = 0.96, so a hit lands within
				// about 0.98 blocks, and only with line of sight.
				return this.isTimeToAttack() && this.mob.distanceToSqr(entity) < (double) (this.mob.getBbWidth() * this.mob.getBbWidth() + entity.getBbWidth())
						&& this.mob.getSensing().hasLineOfSight(entity);
			}
		});
		this.goalSelector.addGoal(2, new RandomStrollGoal(this, 1.0));
		this.goalSelector.addGoal(3, new RandomStrollGoal(this, 1.25));
		// Same range rule at walking speed 1.0, ranked below both stroll goals.
		this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0, true) {
			@Override
			protected boolean canPerformAttack(LivingEntity entity) {
				return this.isTimeToAttack() && this.mob.distanceToSqr(entity) < (double) (this.mob.getBbWidth() * this.mob.getBbWidth() + entity.getBbWidth())
						&& this.mob.getSensing().hasLineOfSight(entity);
			}
		});
		// Walks to the nearest matching log and breaks it, searching up to 3 blocks vertically;
		// there is one goal per log type, oak first.
		this.goalSelector.addGoal(5, new RemoveBlockGoal(Blocks.OAK_LOG, this, 1.0, 3));
		this.goalSelector.addGoal(6, new RemoveBlockGoal(Blocks.SPRUCE_LOG, this, 1.0, 3));
		this.goalSelector.addGoal(7, new RemoveBlockGoal(Blocks.DARK_OAK_LOG, this, 1.0, 3));
		this.goalSelector.addGoal(8, new RemoveBlockGoal(ExpandiumModBlocks.MAHOGANY_LOG, this, 1.0, 3));
		this.goalSelector.addGoal(9, new RemoveBlockGoal(ExpandiumModBlocks.EBONY_LOG, this, 1.0, 3));
		// Jumps toward the target with 0.5 upward velocity.
		this.goalSelector.addGoal(10, new LeapAtTargetGoal(this, 0.5f));
		// Keeps the mob afloat in liquid instead of sinking.
		this.goalSelector.addGoal(11, new FloatGoal(this));
		// Retaliates against whatever hurt it and calls nearby mobs of its kind to join; it
		// outranks every hunting target below.
		this.targetSelector.addGoal(12, new HurtByTargetGoal(this).setAlertOthers());
		// Follows other nearby mobs, stopping 5 blocks away and searching a 5-block area.
		this.goalSelector.addGoal(13, new FollowMobGoal(this, 1.0, 5.0f, 5.0f));
		this.goalSelector.addGoal(14, new RandomLookAroundGoal(this));
		// The true variant closes the door after passing through; the false variant leaves it
		// open.
		this.goalSelector.addGoal(15, new OpenDoorGoal(this, true));
		this.goalSelector.addGoal(16, new OpenDoorGoal(this, false));
		// Hunting targets: false means no line of sight is needed, true means the target must be
		// reachable by path; pigs are preferred first, creepers last.
		this.targetSelector.addGoal(17, new NearestAttackableTargetGoal(this, Pig.class, false, true));
		this.targetSelector.addGoal(18, new NearestAttackableTargetGoal(this, Cow.class, false, true));
		this.targetSelector.addGoal(19, new NearestAttackableTargetGoal(this, Chicken.class, false, true));
		this.targetSelector.addGoal(20, new NearestAttackableTargetGoal(this, Sheep.class, false, true));
		this.targetSelector.addGoal(21, new NearestAttackableTargetGoal(this, Zombie.class, false, true));
		this.targetSelector.addGoal(22, new NearestAttackableTargetGoal(this, Skeleton.class, false, true));
		this.targetSelector.addGoal(23, new NearestAttackableTargetGoal(this, Creeper.class, false, true));
	}

	/**
	 * Together with the persistence flag from the constructor, this keeps the mob from despawning
	 * however far away players are.
	 */
	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public SoundEvent getHurtSound(DamageSource damageSource) {
		// Looks up the generic vanilla sound by id on each call.
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.hurt"));
	}

	@Override
	public SoundEvent getDeathSound() {
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.death"));
	}

	@Override
	public void die(DamageSource source) {
		// Normal death handling runs first, then the announcement gets this mob's level.
		super.die(source);
		SteveDeathAnnouncement.execute(this.level());
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the base mob attributes and overrides them: attack damage 1 is half a heart
		// per hit before modifiers, and follow range 32 bounds how far targets are sought.
		final var builder = Mob.createMobAttributes();
		builder.add(Attributes.MOVEMENT_SPEED, 0.3);
		builder.add(Attributes.MAX_HEALTH, 20);
		builder.add(Attributes.ARMOR, 0);
		builder.add(Attributes.ATTACK_DAMAGE, 1);
		builder.add(Attributes.FOLLOW_RANGE, 32);
		builder.add(Attributes.STEP_HEIGHT, 0.6);
		return builder;
	}
}
