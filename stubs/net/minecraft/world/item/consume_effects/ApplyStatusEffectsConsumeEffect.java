// Stand-in for Minecraft's ApplyStatusEffectsConsumeEffect: plain host state for the mod, not the game's code.
package net.minecraft.world.item.consume_effects;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ApplyStatusEffectsConsumeEffect(List<MobEffectInstance> effects) implements ConsumeEffect {
    @Override
    public void apply(Level level, ItemStack stack, LivingEntity entity) {
        for (MobEffectInstance effect : effects) entity.addEffect(new MobEffectInstance(effect));
    }
}
