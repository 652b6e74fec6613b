// Stand-in for Minecraft's ConsumeEffect: plain host state for the mod, not the game's code.
package net.minecraft.world.item.consume_effects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ConsumeEffect {
    void apply(Level level, ItemStack stack, LivingEntity entity);
}
