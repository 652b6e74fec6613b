// Stand-in for Minecraft's AbstractBoat: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.vehicle.boat;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Plain: floats up in water, falls in air, slows down; breaks (dropping its item unless a creative player hit it) after 40 damage. */
public abstract class AbstractBoat extends Entity {
    private final Supplier<Item> dropItem;
    private float damage;

    protected AbstractBoat(EntityType<? extends AbstractBoat> type, Level level, Supplier<Item> dropItem) {
        super(type, level);
        this.dropItem = dropItem;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 d = getDeltaMovement();
        setDeltaMovement(d.x * 0.9, isInWater() ? Math.min(d.y + 0.04, 0.1) : d.y - getGravity(), d.z * 0.9);
        move(MoverType.SELF, getDeltaMovement());
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved()) {
            return false;
        }
        // Damage never wears off here; vanilla's boat lowers its damage by one each tick, so only
        // quick hits add up past 40.
        damage += amount * 10.0F;
        boolean creative = source.getEntity() instanceof Player player && player.getAbilities().instabuild;
        if (creative || damage > 40.0F) {
            Item drop = dropItem.get();
            if (!creative && drop != null) {
                spawnAtLocation(level, new ItemStack(drop));
            }
            discard();
        }
        return true;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    public boolean canBeCollidedWith(Entity other) {
        return true;
    }
}
