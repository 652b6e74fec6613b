// Stand-in for Minecraft's Std140Builder: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import org.joml.Matrix4fc;
import org.joml.Vector4fc;
import org.lwjgl.system.MemoryStack;

/** Nothing is uploaded on the host: the values are dropped. */
public class Std140Builder {
    public static Std140Builder onStack(MemoryStack stack, int size) {
        return new Std140Builder();
    }

    public Std140Builder putVec4(float x, float y, float z, float w) {
        return this;
    }

    public Std140Builder putVec4(Vector4fc vector) {
        return this;
    }

    public Std140Builder putMat4f(Matrix4fc matrix) {
        return this;
    }

    public ByteBuffer get() {
        return ByteBuffer.allocate(0);
    }
}
