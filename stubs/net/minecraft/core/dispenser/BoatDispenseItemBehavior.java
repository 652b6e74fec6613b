// Stand-in for Minecraft's BoatDispenseItemBehavior: plain host state for the mod, not the game's code.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;

/** Places the boat in the block in front of the dispenser, facing out. */
public class BoatDispenseItemBehavior implements DispenseItemBehavior {
    private final EntityType<? extends Entity> type;

    public BoatDispenseItemBehavior(EntityType<? extends Entity> type) {
        this.type = type;
    }

    @Override
    public ItemStack dispense(BlockSource source, ItemStack stack) {
        Direction facing = source.state().getValue(DispenserBlock.FACING);
        BlockPos front = source.pos().relative(facing);
        Entity boat = type.create(source.level(), EntitySpawnReason.DISPENSER);
        if (boat == null) return stack;
        boat.setPos(front.getX() + 0.5, front.getY(), front.getZ() + 0.5);
        boat.setYRot(facing.toYRot());
        if (source.level().addFreshEntity(boat)) stack.shrink(1);
        return stack;
    }
}
