// Stand-in for Minecraft's Std140Builder: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.joml.Matrix4fc;
import org.joml.Vector4fc;
import org.lwjgl.system.MemoryStack;

public class Std140Builder {
    private final ByteBuffer buffer;

    private Std140Builder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /** Host: a heap buffer of the size asked for (the stack is not used; nothing is uploaded). */
    public static Std140Builder onStack(MemoryStack stack, int size) {
        return new Std140Builder(ByteBuffer.allocate(size).order(ByteOrder.nativeOrder()));
    }

    private void align(int bytes) {
        buffer.position((buffer.position() + bytes - 1) / bytes * bytes);
    }

    public Std140Builder putVec4(float x, float y, float z, float w) {
        align(16);
        buffer.putFloat(x).putFloat(y).putFloat(z).putFloat(w);
        return this;
    }

    public Std140Builder putVec4(Vector4fc vector) {
        return putVec4(vector.x(), vector.y(), vector.z(), vector.w());
    }

    public Std140Builder putMat4f(Matrix4fc matrix) {
        align(16);
        matrix.get(buffer);
        buffer.position(buffer.position() + 64);
        return this;
    }

    public ByteBuffer get() {
        return buffer.flip();
    }
}
