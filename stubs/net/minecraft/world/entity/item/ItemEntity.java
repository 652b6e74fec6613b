// Stand-in for Minecraft's ItemEntity: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private static final int LIFETIME = 6000;
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;
    public final float bobOffs = random.nextFloat() * (float) Math.PI * 2.0F;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(level.getRandom().nextDouble() * 0.2 - 0.1, 0.2, level.getRandom().nextDouble() * 0.2 - 0.1);
        setItem(stack);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack stack) {
        this.item = stack;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public void setDefaultPickUpDelay() {
        this.pickupDelay = 10;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    /** Falls and slides with friction, expires after 5 minutes, and is picked up by players it touches. */
    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0) {
            // Also counts down 32767, which Minecraft treats as a pickup delay that never ends.
            pickupDelay--;
        }
        applyGravity();
        move(MoverType.SELF, getDeltaMovement());
        float friction = onGround() ? level().getBlockState(getBlockPosBelowThatAffectsMyMovement()).getBlock().getFriction() * 0.98F : 0.98F;
        Vec3 d = getDeltaMovement();
        setDeltaMovement(d.x * friction, d.y * 0.98, d.z * friction);
        if (onGround() && getDeltaMovement().y < 0.0) {
            setDeltaMovement(getDeltaMovement().multiply(1.0, -0.5, 1.0));
        }
        age++;
        if (!level().isClientSide()) {
            if (age >= LIFETIME) {
                discard();
                return;
            }
            // Item entities never merge here, while Minecraft joins matching stacks lying close
            // together.
            for (Entity entity : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0), e -> e instanceof Player)) {
                if (isRemoved()) {
                    break;
                }
                playerTouch((Player) entity);
            }
        }
    }

    private void playerTouch(Player player) {
        if (level().isClientSide() || pickupDelay != 0 || !player.isAlive() || player.isSpectator()) {
            return;
        }
        ItemStack stack = getItem();
        int count = stack.getCount();
        if (player.getInventory().add(stack)) {
            if (stack.isEmpty()) {
                discard();
                stack.setCount(count);
            }
            player.onItemPickup(this);
        }
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        // Saves only age and delay, not the stack as Minecraft does, so a reloaded item is empty
        // and discards itself on its next tick.
        out.putShort("Age", (short) age);
        out.putShort("PickupDelay", (short) pickupDelay);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        age = in.getShortOr("Age", (short) 0);
        pickupDelay = in.getShortOr("PickupDelay", (short) 0);
    }
}
