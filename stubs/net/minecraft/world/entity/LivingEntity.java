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
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    public int hurtDuration = 10;
    protected float lastHurt;
    public float yBodyRot, yHeadRot;
    public float xxa, yya, zza;
    protected boolean jumping;
    private float speed;
    public boolean swinging;
    public InteractionHand swingingArm;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private final Brain<?> brain = new Brain<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
        refreshDimensions();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.MAX_ABSORPTION)
                .add(Attributes.STEP_HEIGHT).add(Attributes.SCALE).add(Attributes.GRAVITY)
                .add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER).add(Attributes.JUMP_STRENGTH)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY).add(Attributes.FRICTION_MODIFIER).add(Attributes.AIR_DRAG_MODIFIER);
    }

    // ---- attributes ----
    public Brain<?> getBrain() {
        return brain;
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    // ---- health ----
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

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        this.absorptionAmount = Math.max(0.0F, amount);
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    // ---- damage ----
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return isInvulnerableToBase(source);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying()) {
            return false;
        }
        if ((source.is(DamageTypes.IN_FIRE) || source.is(DamageTypes.ON_FIRE) || source.is(DamageTypes.LAVA) || source.is(DamageTypes.HOT_FLOOR))
                && (fireImmune() || hasEffect(MobEffects.FIRE_RESISTANCE))) {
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
            hurtTime = hurtDuration;
        }
        float taken = actuallyHurt(level, source, amount);
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
        }
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            effect.getEffect().value().onMobHurt(level, this, effect.getAmplifier(), source, taken);
        }
        if (hurt) {
            markHurt();
        }
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, base, taken, false);
        if (isDeadOrDying()) {
            if (ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, taken)) {
                SoundEvent death = getDeathSound();
                if (death != null) {
                    playSound(death, getSoundVolume(), getVoicePitch());
                }
                die(source);
            }
        } else if (hurt) {
            SoundEvent sound = getHurtSound(source);
            if (sound != null) {
                playSound(sound, getSoundVolume(), getVoicePitch());
            }
        }
        return true;
    }

    protected void markHurt() {
        hurtMarked = true;
    }

    /** Plain damage: resistance effect and absorption, no armour; returns the health lost. */
    protected float actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        MobEffectInstance resistance = getEffect(MobEffects.RESISTANCE);
        if (resistance != null && !source.is(DamageTypes.FELL_OUT_OF_WORLD) && !source.is(DamageTypes.GENERIC_KILL)) {
            amount = Math.max(0.0F, amount * (1.0F - 0.2F * (resistance.getAmplifier() + 1)));
        }
        float absorbed = Math.min(amount, getAbsorptionAmount());
        setAbsorptionAmount(getAbsorptionAmount() - absorbed);
        amount -= absorbed;
        if (amount > 0.0F) {
            float before = getHealth();
            setHealth(before - amount);
            return before - getHealth();
        }
        return 0.0F;
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel server) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }

    @Override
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

    protected float getSoundVolume() {
        return 1.0F;
    }

    public float getVoicePitch() {
        return 1.0F;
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

    // ---- effects ----
    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        if (!canBeAffected(effect)) {
            return false;
        }
        MobEffect key = effect.getEffect().value();
        MobEffectInstance old = activeEffects.get(key);
        if (old == null) {
            activeEffects.put(key, effect);
            key.onEffectAdded(this, effect.getAmplifier());
            effect.onEffectStarted(this);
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

    public boolean canBeAffected(MobEffectInstance effect) {
        return true;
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

    public MobEffectInstance removeEffectNoUpdate(Holder<MobEffect> effect) {
        return activeEffects.remove(effect.value());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = removeEffectNoUpdate(effect);
        if (removed != null) {
            effect.value().removeAttributeModifiers(attributes);
            return true;
        }
        return false;
    }

    public boolean removeAllEffects() {
        if (activeEffects.isEmpty()) {
            return false;
        }
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            activeEffects.remove(effect);
            effect.removeAttributeModifiers(attributes);
        }
        return true;
    }

    protected void tickEffects() {
        if (!(level() instanceof ServerLevel server)) {
            return;
        }
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(effect.getEffect().value()) != effect) {
                continue;
            }
            if (!effect.tickServer(server, this, () -> { })) {
                activeEffects.remove(effect.getEffect().value());
                effect.getEffect().value().removeAttributeModifiers(attributes);
            }
        }
    }

    // ---- equipment ----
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

    public void swing(InteractionHand hand) {
        swing(hand, false);
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
        swinging = true;
        swingingArm = hand;
    }

    public void onItemPickup(ItemEntity item) {
    }

    public void take(Entity entity, int amount) {
    }

    // ---- item use ----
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

    public ItemStack getUseItem() {
        return useItem;
    }

    public InteractionHand getUsedItemHand() {
        return usedItemHand;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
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

    public void releaseUsingItem() {
        if (isUsingItem()) {
            useItem.releaseUsing(level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    // ---- ticking and movement ----
    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        aiStep();
        if (swinging) {
            swinging = false;
        }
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
            xxa = zza = 0.0F;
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
        travel(new Vec3(xxa, yya, zza));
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

    protected void travelInAir(Vec3 input) {
        float friction = onGround() ? level().getBlockState(getBlockPosBelowThatAffectsMyMovement()).getBlock().getFriction() * 0.91F : 0.91F;
        float speed = onGround() ? getSpeed() * (0.21600002F / (friction * friction * friction)) : 0.02F;
        moveRelative(speed, input);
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
        moveRelative(0.02F, input);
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
        return (float) getAttributeValue(Attributes.JUMP_STRENGTH) * multiplier * (factor == 1.0F ? below : factor) + getJumpBoostPower();
    }

    public float getJumpBoostPower() {
        MobEffectInstance boost = getEffect(MobEffects.JUMP_BOOST);
        return boost == null ? 0.0F : 0.1F * (boost.getAmplifier() + 1.0F);
    }

    public void jumpFromGround() {
        float power = getJumpPower();
        if (power <= 1.0E-5F) {
            return;
        }
        Vec3 d = getDeltaMovement();
        setDeltaMovement(d.x, Math.max(power, d.y), d.z);
        if (isSprinting()) {
            float yaw = getYRot() * (float) (Math.PI / 180.0);
            addDeltaMovement(new Vec3(-Math.sin(yaw) * 0.2, 0.0, Math.cos(yaw) * 0.2));
        }
        needsSync = true;
    }

    protected void jumpInLiquid(TagKey<Fluid> fluid) {
        setDeltaMovement(getDeltaMovement().add(0.0, 0.04F, 0.0));
    }

    protected void goDownInWater() {
        setDeltaMovement(getDeltaMovement().add(0.0, -0.04F, 0.0));
    }

    @Override
    public float maxUpStep() {
        return (float) getAttributeValue(Attributes.STEP_HEIGHT);
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean shouldDiscardFriction() {
        return false;
    }

    public boolean onClimbable() {
        return false;
    }

    public boolean isFallFlying() {
        return false;
    }

    public boolean isBaby() {
        return false;
    }

    public float getScale() {
        return (float) getAttributeValue(Attributes.SCALE);
    }

    @Override
    public boolean canFreeze() {
        return !isSpectator();
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    public boolean canBeCollidedWith(Entity other) {
        return false;
    }

    public boolean canAttack(LivingEntity target) {
        return target.isAlive() && !target.isInvulnerable();
    }

    @Override
    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    protected void addAdditionalSaveData(net.minecraft.world.level.storage.ValueOutput out) {
        out.putFloat("Health", health);
        out.putFloat("AbsorptionAmount", absorptionAmount);
        out.putInt("DeathTime", deathTime);
    }

    @Override
    protected void readAdditionalSaveData(net.minecraft.world.level.storage.ValueInput in) {
        setHealth(in.getFloatOr("Health", getMaxHealth()));
        absorptionAmount = in.getFloatOr("AbsorptionAmount", 0.0F);
        deathTime = in.getIntOr("DeathTime", 0);
    }
}
