/*
 * Declares a body rotation quaternion that implementers store and return.
 */
package dev.trig.expandium.gravity;

import org.joml.Quaternionf;

public interface AnchorAvatarState {
    Quaternionf expandium$bodyRotation();

    void expandium$bodyRotation(Quaternionf value);
}
