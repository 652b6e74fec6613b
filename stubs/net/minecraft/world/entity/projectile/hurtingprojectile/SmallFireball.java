// Stand-in for Minecraft's SmallFireball: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Flies straight, gaining speed (vanilla's AbstractHurtingProjectile); sets what it hits alight. */
public class SmallFireball extends Projectile implements ItemSupplier {
    private ItemStack item = ItemStack.EMPTY;

    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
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
    public void tick() {
        super.tick();
        if (!moveAndHit()) {
            return;
        }
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.add(motion.normalize().scale(0.1)).scale(isInWater() ? 0.8F : 0.95F));
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        if (level() instanceof ServerLevel server) {
            Entity target = hit.getEntity();
            int fire = target.getRemainingFireTicks();
            target.igniteForSeconds(5.0F);
            if (!target.hurtServer(server, damageSources().fireball(this, getOwner()), 5.0F)) {
                target.setRemainingFireTicks(fire);
            }
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        // Places plain fire whenever the cell beside the hit face is air, with no check of the
        // owner or game rules; vanilla skips this for a mob owner while mobGriefing is off, and
        // picks the fire state for the spot (soul fire on soul soil).
        if (!level().isClientSide()) {
            BlockPos pos = hit.getBlockPos().relative(hit.getDirection());
            if (level().getBlockState(pos).isAir()) {
                level().setBlockAndUpdate(pos, Blocks.FIRE.defaultBlockState());
            }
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
