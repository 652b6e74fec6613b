/*
 * Lets blocks that implement LightBlockingBlock choose, for each state, how much light they
 * dampen, in place of the value vanilla would return. For every other block the method continues
 * to vanilla unchanged.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.block.LightBlockingBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class LightBlockingMixin {
    @Inject(method = "getLightDampening", at = @At("HEAD"), cancellable = true)
    private void expandium$lightBlock(CallbackInfoReturnable<Integer> cir) {
        BlockState state = (BlockState)(Object)this;
        if (state.getBlock() instanceof LightBlockingBlock block) {
            // Setting the return value cancels the vanilla body, so the block's own value is the
            // one light propagation sees.
            cir.setReturnValue(block.getExpandiumLightBlock(state));
        }
    }
}
