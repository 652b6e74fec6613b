/*
 * Adds a quaternion to each AvatarRenderState through AnchorAvatarState; the getter returns that
 * stored instance itself, so callers that mutate it change the state.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.gravity.AnchorAvatarState;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Stores each avatar's body rotation on its render state. */
@Mixin(AvatarRenderState.class)
public abstract class AnchorGravityAvatarStateMixin implements AnchorAvatarState {
    @Unique
    private Quaternionf expandium$rotation = new Quaternionf();

    @Override
    public Quaternionf expandium$bodyRotation() {
        return expandium$rotation;
    }

    @Override
    public void expandium$bodyRotation(Quaternionf rotation) {
        // Copies the components rather than keeping the argument's reference.
        expandium$rotation.set(rotation);
    }
}
