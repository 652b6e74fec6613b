// Stand-in for Minecraft's Snowball: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** A thrown item (vanilla's ThrowableItemProjectile): drag and gravity each tick. */
public class Snowball extends Projectile implements ItemSupplier {
    private ItemStack item = ItemStack.EMPTY;

    public Snowball(EntityType<? extends Snowball> type, Level level) {
        super(type, level);
    }

    public void setItem(ItemStack stack) {
        this.item = stack.copyWithCount(1);
    }

    @Override
    public ItemStack getItem() {
        return item;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.03;
    }

    @Override
    public void tick() {
        super.tick();
        if (!moveAndHit()) {
            return;
        }
        setDeltaMovement(getDeltaMovement().scale(isInWater() ? 0.8F : 0.99F));
        applyGravity();
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        if (level() instanceof ServerLevel server) {
            // Always zero damage in this stub; vanilla's snowball deals 3 to a blaze.
            hit.getEntity().hurtServer(server, damageSources().thrown(this, getOwner()), 0.0F);
        }
    }

    @Override
    protected void onHit(HitResult hit) {
        super.onHit(hit);
        if (!level().isClientSide()) {
            discard();
        }
    }
}
