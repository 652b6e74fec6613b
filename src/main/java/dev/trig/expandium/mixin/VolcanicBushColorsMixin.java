/*
 * Once the client builds its default block color table, copies the vanilla bush's tint sources
 * onto the volcanic bush block, unless that block is null.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.world.volcano.VolcanicBush;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives the volcanic bush the same tint sources as the vanilla bush, if the
 * block has been registered.
 */
@Mixin(BlockColors.class)
public abstract class VolcanicBushColorsMixin {

    /**
     * Injecting at RETURN runs after vanilla registrations finish, so the bush's tint sources
     * already exist to read.
     */
    @Inject(method = "createDefault", at = @At("RETURN"))
    private static void expandium$volcanicBush(CallbackInfoReturnable<BlockColors> cir) {
        if (VolcanicBush.BLOCK != null) {
            BlockColors colors = cir.getReturnValue();
            // Tint sources come from the bush's default state only.
            colors.register(colors.getTintSources(Blocks.BUSH.defaultBlockState()), new Block[]{VolcanicBush.BLOCK});
        }
    }
}
