// Stand-in for Minecraft's VehicleEntity: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.vehicle;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class VehicleEntity extends Entity {
    private float damage;

    protected VehicleEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    protected Item getDropItem() {
        return null;
    }

    /** Plain: breaks (dropping its item unless a creative player hit it) once 40 damage has built up. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || isInvulnerableToBase(source)) {
            return false;
        }
        damage += amount * 10.0F;
        boolean creative = source.getEntity() instanceof Player player && player.getAbilities().instabuild;
        if (creative || damage > 40.0F) {
            ejectPassengers();
            if (!creative && getDropItem() != null) {
                spawnAtLocation(level, new ItemStack(getDropItem()));
            }
            discard();
        }
        return true;
    }
}
