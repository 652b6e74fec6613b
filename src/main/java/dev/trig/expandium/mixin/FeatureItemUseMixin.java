/*
 * Refuses item use when FeaturePolicy.itemUsable rejects the registry identifier of the stack's
 * item. Both injections run at the head and look up the identifier the same way. Returning FAIL
 * cancels the vanilla method, so the item's own behaviour never runs, whether it is used in the
 * air or aimed at a block.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.config.FeaturePolicy;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class FeatureItemUseMixin {
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void expandium$use(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        Identifier id = BuiltInRegistries.ITEM.getKey(((ItemStack)(Object)this).getItem());
        // A set return value ends use here, before the item's own use logic runs.
        if (!FeaturePolicy.itemUsable(id)) cir.setReturnValue(InteractionResult.FAIL);
    }

    /**
     * Aiming the item at a block goes through useOn, not use, so the check is repeated here;
     * otherwise a blocked item could still act on blocks.
     */
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void expandium$useOn(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        Identifier id = BuiltInRegistries.ITEM.getKey(((ItemStack)(Object)this).getItem());
        if (!FeaturePolicy.itemUsable(id)) cir.setReturnValue(InteractionResult.FAIL);
    }
}
