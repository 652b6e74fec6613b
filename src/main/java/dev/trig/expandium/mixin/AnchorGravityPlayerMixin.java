/*
 * Holds each player's gravity direction, its derived rotation and a keep-on-death flag, exposed
 * through `AnchorGravityState`, and persists them in the player's save data. The direction setter
 * normalizes its input and rebuilds the rotation, so the two fields stay consistent. Loading goes
 * through that same setter.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.gravity.AnchorGravity;
import dev.trig.expandium.gravity.AnchorGravityFrame;
import dev.trig.expandium.gravity.AnchorGravityState;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class AnchorGravityPlayerMixin implements AnchorGravityState {
    @Unique
    private Vec3 expandium$anchorDirection = AnchorGravity.DOWN;
    @Unique
    private Quaterniond expandium$anchorRotation = new Quaterniond();
    @Unique
    private boolean expandium$anchorKeepOnDeath = true;

    @Override
    public Vec3 expandium$gravityDirection() {
        return expandium$anchorDirection;
    }

    @Override
    public Quaterniondc expandium$gravityRotation() {
        return expandium$anchorRotation;
    }

    @Override
    public boolean expandium$keepGravityOnDeath() {
        return expandium$anchorKeepOnDeath;
    }

    @Override
    public void expandium$setGravityDirection(Vec3 direction) {
        // Direction and rotation are updated together here; assigning either field alone would let
        // them disagree.
        expandium$anchorDirection = AnchorGravity.normalized(direction);
        expandium$anchorRotation = AnchorGravityFrame.rotation(expandium$anchorDirection);
        Player player = (Player) (Object) this;
        // Re-applies the current position through `setPos` so anything derived from it reflects
        // the new direction; the null check covers calls before a position exists.
        if (player.position() != null) player.setPos(player.position());
    }

    @Override
    public void expandium$setKeepGravityOnDeath(boolean keep) {
        expandium$anchorKeepOnDeath = keep;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void expandium$saveAnchor(ValueOutput out, CallbackInfo ci) {
        // Only the direction is saved; the rotation is rebuilt from it on load.
        ValueOutput data = out.child("ExpandiumAnchorGravity");
        data.putDouble("X", expandium$anchorDirection.x);
        data.putDouble("Y", expandium$anchorDirection.y);
        data.putDouble("Z", expandium$anchorDirection.z);
        data.putBoolean("KeepOnDeath", expandium$anchorKeepOnDeath);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void expandium$loadAnchor(ValueInput in, CallbackInfo ci) {
        // A missing child yields the defaults (0, -1, 0) and keep-on-death true.
        ValueInput data = in.childOrEmpty("ExpandiumAnchorGravity");
        expandium$setGravityDirection(new Vec3(
            data.getDoubleOr("X", 0.0),
            data.getDoubleOr("Y", -1.0),
            data.getDoubleOr("Z", 0.0)
        ));
        expandium$anchorKeepOnDeath = data.getBooleanOr("KeepOnDeath", true);
    }
}
