// Stand-in for Minecraft's PoseStack: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionfc;

/** Nothing is drawn on the host, so no matrices are kept. */
public class PoseStack {
    public void translate(double x, double y, double z) {
    }

    public void translate(float x, float y, float z) {
    }

    public void scale(float x, float y, float z) {
    }

    public void mulPose(Quaternionfc rotation) {
    }

    public void pushPose() {
    }

    public void popPose() {
    }

    public static final class Pose {
    }
}
