// Stand-in for Minecraft's AbstractBoat: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.vehicle.boat;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractBoat extends VehicleEntity {
    private final Supplier<Item> dropItem;

    protected AbstractBoat(EntityType<? extends AbstractBoat> type, Level level, Supplier<Item> dropItem) {
        super(type, level);
        this.dropItem = dropItem;
    }

    @Override
    protected Item getDropItem() {
        return dropItem.get();
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    /** Plain: floats up in water, falls in air, slows down. */
    @Override
    public void tick() {
        super.tick();
        Vec3 d = getDeltaMovement();
        setDeltaMovement(d.x * 0.9, isInWater() ? Math.min(d.y + 0.04, 0.1) : d.y - getGravity(), d.z * 0.9);
        move(MoverType.SELF, getDeltaMovement());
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
