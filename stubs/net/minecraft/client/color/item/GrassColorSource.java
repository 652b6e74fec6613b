// Stand-in for Minecraft's GrassColorSource: plain host state for the mod, not the game's code.
package net.minecraft.client.color.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record GrassColorSource(float temperature, float downfall) implements ItemTintSource {
    @Override
    public int calculate(ItemStack stack, ClientLevel level, LivingEntity entity) {
        return 0xFF91BD59;
    }
}
