/*
 * Swaps the sound of classic doors. At the start of every door's sound method, a ClassicDoorBlock
 * plays one of the mod's two door sounds with a slightly varied pitch and skips the vanilla sound.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.block.ClassicDoorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DoorBlock.class)
public abstract class ClassicDoorSoundMixin {
    @Inject(method = "playSound", at = @At("HEAD"), cancellable = true)
    private void expandium$randomClassicDoorSound(Entity source, Level level, BlockPos pos, boolean open, CallbackInfo callback) {
        // The mixin applies to every DoorBlock, so any other door returns here without cancelling
        // and keeps its vanilla sound.
        if (!((Object)this instanceof ClassicDoorBlock)) {
            return;
        }
        // Classic doors pick either sound at random, regardless of the new state
        String sound = level.getRandom().nextBoolean() ? "dooropen" : "doorclose";
        // The pitch is nextFloat times 0.1 plus 0.9, which falls from 0.9 up to just under 1.0.
        level.playSound(source, pos, BuiltInRegistries.SOUND_EVENT.getValue(Identifier.fromNamespaceAndPath("expandium", sound)),
                SoundSource.BLOCKS, 1.0F, (level.getRandom().nextFloat() * 0.1F) + 0.9F);
        // Cancelling stops the vanilla open or close sound from also playing.
        callback.cancel();
    }
}
