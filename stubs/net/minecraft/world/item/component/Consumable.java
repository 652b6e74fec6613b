// Stand-in for Minecraft's Consumable: plain host state for the mod, not the game's code.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;

public record Consumable(float consumeSeconds, List<ConsumeEffect> onConsumeEffects) {
    public static Builder builder() {
        return new Builder();
    }

    public int consumeTicks() {
        return (int) (consumeSeconds * 20.0F);
    }

    /** Applies the consume effects; the item applies its food and shrinks the stack. */
    public void onConsume(Level level, LivingEntity entity, ItemStack stack) {
        for (ConsumeEffect effect : onConsumeEffects) effect.apply(level, stack, entity);
    }

    public static class Builder {
        private float consumeSeconds = 1.6F;
        private final List<ConsumeEffect> onConsumeEffects = new ArrayList<>();

        public Builder consumeSeconds(float seconds) {
            this.consumeSeconds = seconds;
            return this;
        }

        public Builder onConsume(ConsumeEffect effect) {
            this.onConsumeEffects.add(effect);
            return this;
        }

        public Consumable build() {
            return new Consumable(consumeSeconds, List.copyOf(onConsumeEffects));
        }
    }
}
