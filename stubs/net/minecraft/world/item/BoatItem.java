// Stand-in for Minecraft's BoatItem: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BoatItem extends Item {
    private final EntityType<? extends Entity> entityType;

    public BoatItem(EntityType<? extends Entity> entityType, Item.Properties properties) {
        super(properties);
        this.entityType = entityType;
    }

    /** Plain: spawns the boat at the clicked point (water or ground), facing the player's way. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Entity boat = entityType.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (boat == null) return InteractionResult.FAIL;
        Vec3 at = context.getClickLocation();
        Player player = context.getPlayer();
        boat.setPos(at.x, at.y, at.z);
        if (player != null) boat.setYRot(player.getYRot());
        if (!level.addFreshEntity(boat)) return InteractionResult.FAIL;
        context.getItemInHand().consume(1, player);
        return InteractionResult.SUCCESS;
    }
}
