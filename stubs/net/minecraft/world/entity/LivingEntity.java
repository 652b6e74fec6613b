// Stand-in for Minecraft's LivingEntity: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps health, effects, equipment and item use in plain fields and runs a trimmed damage, death,
 * drowning and movement model, firing the Fabric damage and death events around it; much of the
 * game's behaviour, such as armour, knockback, loot and most saved data, is left out.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    protected float lastHurt;
    public float yBodyRot, yHeadRot;
    protected boolean jumping;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private int airSupply = 300;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    /** An attribute a supplier lacks reads as its default, so only values that differ need adding. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder();
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Mth.clamp(health, 0.0F, getMaxHealth());
    }

    public final float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    /**
     * Only removal makes an entity immune here, unlike the game, which also checks the entity's
     * invulnerable flag.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return isRemoved();
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying()) {
            return false;
        }
        if ((source.is(DamageTypes.IN_FIRE) || source.is(DamageTypes.ON_FIRE) || source.is(DamageTypes.LAVA) || source.is(DamageTypes.HOT_FLOOR))
                && hasEffect(MobEffects.FIRE_RESISTANCE)) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        float base = amount;
        boolean hurt = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            float extra = amount - lastHurt;
            lastHurt = amount;
            amount = extra;
            hurt = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            hurtTime = 10;
        }
        // Unlike the game, nothing here blocks with a shield, applies knockback or lets a totem
        // cancel death.
        float taken = actuallyHurt(level, source, amount);
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
        }
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, base, taken, false);
        if (isDeadOrDying()) {
            if (ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, taken)) {
                SoundEvent death = getDeathSound();
                if (death != null) {
                    playSound(death, 1.0F, 1.0F);
                }
                die(source);
            }
        } else if (hurt) {
            SoundEvent sound = getHurtSound(source);
            if (sound != null) {
                playSound(sound, 1.0F, 1.0F);
            }
        }
        return true;
    }

    /** Plain damage: resistance effect, no armour; returns the health lost. */
    protected float actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        // Absorption hearts are not drained first either, unlike the game.
        MobEffectInstance resistance = getEffect(MobEffects.RESISTANCE);
        if (resistance != null && !source.is(DamageTypes.FELL_OUT_OF_WORLD) && !source.is(DamageTypes.GENERIC_KILL)) {
            amount = Math.max(0.0F, amount * (1.0F - 0.2F * (resistance.getAmplifier() + 1)));
        }
        float before = getHealth();
        setHealth(before - amount);
        return before - getHealth();
    }

    public void die(DamageSource source) {
        // Only marks the entity dead and fires AFTER_DEATH; the game also drops loot and
        // experience here.
        if (isRemoved() || dead) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }

    public void kill(ServerLevel level) {
        hurtServer(level, damageSources().genericKill(), Float.MAX_VALUE);
    }

    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !isRemoved()) {
            makePoofParticles();
            remove(RemovalReason.KILLED);
        }
    }

    /**
     * Empty here, so tickDeath removes the body without the game's poof particles.
     */
    public void makePoofParticles() {
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.GENERIC_HURT;
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.GENERIC_DEATH;
    }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        DamageSource source = this instanceof net.minecraft.world.entity.player.Player player ? damageSources().playerAttack(player) : damageSources().mobAttack(this);
        return target.hurtServer(level, source, damage);
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        double safe = getAttributeValue(Attributes.SAFE_FALL_DISTANCE);
        int damage = Mth.ceil((fallDistance - safe) * multiplier * getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER));
        if (damage > 0 && level() instanceof ServerLevel server) {
            hurtServer(server, source, damage);
            return true;
        }
        return false;
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        super.checkFallDamage(y, onGround, state, pos);
    }

    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        // No canBeAffected check runs, so any effect is accepted, unlike the game, where some mobs
        // are immune to some effects.
        MobEffect key = effect.getEffect().value();
        MobEffectInstance old = activeEffects.get(key);
        if (old == null) {
            activeEffects.put(key, effect);
            key.addAttributeModifiers(attributes, effect.getAmplifier());
            return true;
        }
        if (old.update(effect)) {
            key.removeAttributeModifiers(attributes);
            key.addAttributeModifiers(attributes, old.getAmplifier());
            return true;
        }
        return false;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect.value());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        if (activeEffects.remove(effect.value()) != null) {
            effect.value().removeAttributeModifiers(attributes);
            return true;
        }
        return false;
    }

    protected void tickEffects() {
        if (!(level() instanceof ServerLevel server)) {
            return;
        }
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(effect.getEffect().value()) != effect) {
                continue;
            }
            if (!effect.tickServer(server, this)) {
                activeEffects.remove(effect.getEffect().value());
                effect.getEffect().value().removeAttributeModifiers(attributes);
            }
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /**
     * Does nothing here; the game starts the arm-swing animation.
     */
    public void swing(InteractionHand hand) {
    }

    public void onItemPickup(ItemEntity item) {
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) {
            return;
        }
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedItemHand = hand;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    protected void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        if (getItemInHand(usedItemHand) != useItem) {
            stopUsingItem();
            return;
        }
        if (--useItemRemaining <= 0 && !level().isClientSide()) {
            completeUsingItem();
        }
    }

    protected void completeUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        InteractionHand hand = usedItemHand;
        ItemStack using = useItem;
        ItemStack result = using.finishUsingItem(level(), this);
        if (result != using) {
            setItemInHand(hand, result);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        aiStep();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive() && level() instanceof ServerLevel server) {
            if (isInWall()) {
                hurtServer(server, damageSources().inWall(), 1.0F);
            }
            if (canFreeze() && isFullyFrozen() && tickCount % 40 == 0) {
                hurtServer(server, damageSources().freeze(), 1.0F);
            }
        }
        // Air runs out while the eyes are in water outside a bubble column, then drowning hurts.
        if (isEyeInFluid(FluidTags.WATER) && !level().getBlockState(BlockPos.containing(getX(), getEyeY(), getZ())).is(Blocks.BUBBLE_COLUMN)) {
            // Water breathing and respiration do not slow the loss here, unlike the game.
            if (--airSupply <= -20) {
                airSupply = 0;
                if (level() instanceof ServerLevel server) hurtServer(server, damageSources().source(DamageTypes.DROWN), 2.0F);
            }
        } else {
            airSupply = Math.min(300, airSupply + 4);
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (isDeadOrDying() && level() instanceof ServerLevel) {
            tickDeath();
        }
        tickEffects();
    }

    @Override
    protected void onBelowWorld() {
        if (level() instanceof ServerLevel server) {
            hurtServer(server, damageSources().fellOutOfWorld(), 4.0F);
        }
    }

    public void aiStep() {
        if (isDeadOrDying()) {
            jumping = false;
        }
        if (isEffectiveAi() && !isDeadOrDying()) {
            serverAiStep();
        }
        if (jumping) {
            if (isInWater() || isInLava()) {
                jumpInLiquid(isInLava() ? FluidTags.LAVA : FluidTags.WATER);
            } else if (onGround()) {
                jumpFromGround();
            }
        }
        travel(Vec3.ZERO);
    }

    protected void serverAiStep() {
    }

    public boolean isEffectiveAi() {
        return !level().isClientSide();
    }

    public void travel(Vec3 input) {
        if (isInWater() || isInLava()) {
            travelInFluid(input);
        } else {
            travelInAir(input);
        }
    }

    /** Plain: nothing steers a living entity here, so the input is not applied. */
    protected void travelInAir(Vec3 input) {
        float friction = onGround() ? level().getBlockState(getBlockPosBelowThatAffectsMyMovement()).getBlock().getFriction() * 0.91F : 0.91F;
        move(MoverType.SELF, getDeltaMovement());
        Vec3 d = getDeltaMovement();
        double dy = d.y;
        MobEffectInstance levitation = getEffect(MobEffects.LEVITATION);
        if (levitation != null) {
            dy += (0.05 * (levitation.getAmplifier() + 1) - dy) * 0.2;
        } else {
            dy -= getEffectiveGravity();
        }
        if (shouldDiscardFriction()) {
            setDeltaMovement(d.x, dy, d.z);
        } else {
            setDeltaMovement(d.x * friction, dy * 0.98F, d.z * friction);
        }
    }

    protected void travelInFluid(Vec3 input) {
        move(MoverType.SELF, getDeltaMovement());
        Vec3 d = getDeltaMovement().scale(isInLava() ? 0.5 : 0.8);
        setDeltaMovement(d.x, d.y - getEffectiveGravity() / 4.0, d.z);
    }

    @Override
    protected double getDefaultGravity() {
        return getAttributeValue(Attributes.GRAVITY);
    }

    protected double getEffectiveGravity() {
        boolean falling = getDeltaMovement().y <= 0.0;
        return falling && hasEffect(MobEffects.SLOW_FALLING) ? Math.min(getGravity(), 0.01) : getGravity();
    }

    protected float getJumpPower() {
        return getJumpPower(1.0F);
    }

    public float getJumpPower(float multiplier) {
        float factor = level().getBlockState(blockPosition()).getBlock().getJumpFactor();
        float below = level().getBlockState(getBlockPosBelowThatAffectsMyMovement()).getBlock().getJumpFactor();
        MobEffectInstance boost = getEffect(MobEffects.JUMP_BOOST);
        return (float) getAttributeValue(Attributes.JUMP_STRENGTH) * multiplier * (factor == 1.0F ? below : factor)
                + (boost == null ? 0.0F : 0.1F * (boost.getAmplifier() + 1.0F));
    }

    /**
     * Sprinting adds no forward push here, unlike the game.
     */
    public void jumpFromGround() {
        float power = getJumpPower();
        if (power <= 1.0E-5F) {
            return;
        }
        Vec3 d = getDeltaMovement();
        setDeltaMovement(d.x, Math.max(power, d.y), d.z);
    }

    protected void jumpInLiquid(TagKey<Fluid> fluid) {
        setDeltaMovement(getDeltaMovement().add(0.0, 0.04F, 0.0));
    }

    protected void goDownInWater() {
        setDeltaMovement(getDeltaMovement().add(0.0, -0.04F, 0.0));
    }

    public float maxUpStep() {
        return (float) getAttributeValue(Attributes.STEP_HEIGHT);
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    /**
     * Fixed false here; the game returns the entity's discard-friction flag.
     */
    public boolean shouldDiscardFriction() {
        return false;
    }

    /**
     * Fixed false here, so climbable blocks such as ladders are not climbed; the game checks the
     * block at the feet.
     */
    public boolean onClimbable() {
        return false;
    }

    /**
     * Fixed false here; the game reads the entity's elytra-gliding flag.
     */
    public boolean isFallFlying() {
        return false;
    }

    public float getScale() {
        return (float) getAttributeValue(Attributes.SCALE);
    }

    /**
     * Worn leather armour gives no freeze immunity here, unlike the game.
     */
    public boolean canFreeze() {
        return !isSpectator();
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    /**
     * Only checks the target is alive; the game also refuses player targets on peaceful
     * difficulty.
     */
    public boolean canAttack(LivingEntity target) {
        return target.isAlive();
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    protected void addAdditionalSaveData(net.minecraft.world.level.storage.ValueOutput out) {
        // Active effects and attribute modifiers are not written here, unlike the game, so effects
        // are lost on reload.
        out.putFloat("Health", health);
        out.putInt("DeathTime", deathTime);
    }

    @Override
    protected void readAdditionalSaveData(net.minecraft.world.level.storage.ValueInput in) {
        setHealth(in.getFloatOr("Health", getMaxHealth()));
        deathTime = in.getIntOr("DeathTime", 0);
    }
}
