/*
 * Mixes into LivingEntity so that, after its item pickup hook finishes, the ENTITY_PICKUP_ITEM
 * event fires with the picking entity and the picked-up stack.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.event.LivingEntityEvents;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityPickupMixin {
    /**
     * TAIL injects after the original body has run, so listeners observe the state left by the
     * stock pickup handling.
     */
    @Inject(method = "onItemPickup", at = @At("TAIL"))
    private void firePickup(ItemEntity itemEntity, CallbackInfo ci) {
        // The cast through Object is needed because the compiler sees this as the mixin class,
        // while at runtime it is the LivingEntity.
        LivingEntityEvents.ENTITY_PICKUP_ITEM.invoker().onEntityPickupItem((LivingEntity) (Object) this, itemEntity.getItem());
    }
}
