// Stand-in for Minecraft's FriendlyByteBuf: plain host state for the mod, not the game's code.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import net.minecraft.resources.Identifier;

/** A simple growable byte buffer (payloads travel in-process; codecs still write and read real bytes). */
public class FriendlyByteBuf {
    private byte[] data;
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
        this.data = new byte[64];
    }

    private ByteBuffer writable(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
        ByteBuffer b = ByteBuffer.wrap(data, writerIndex, n);
        writerIndex += n;
        return b;
    }

    private ByteBuffer readable(int n) {
        if (readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
        ByteBuffer b = ByteBuffer.wrap(data, readerIndex, n);
        readerIndex += n;
        return b;
    }

    public FriendlyByteBuf writeByte(int v) { writable(1).put((byte) v); return this; }

    public byte readByte() { return readable(1).get(); }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int v) { writable(4).putInt(v); return this; }

    public int readInt() { return readable(4).getInt(); }

    public FriendlyByteBuf writeLong(long v) { writable(8).putLong(v); return this; }

    public long readLong() { return readable(8).getLong(); }

    public FriendlyByteBuf writeFloat(float v) { writable(4).putFloat(v); return this; }

    public float readFloat() { return readable(4).getFloat(); }

    public FriendlyByteBuf writeDouble(double v) { writable(8).putDouble(v); return this; }

    public double readDouble() { return readable(8).getDouble(); }

    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }

    public int readVarInt() {
        int result = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            result |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 0x80) != 0);
        return result;
    }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        writable(bytes.length).put(bytes);
        return this;
    }

    public FriendlyByteBuf writeUtf(String s) { return writeUtf(s, 32767); }

    public FriendlyByteBuf writeUtf(String s, int maxLength) {
        // A string that is too long throws IllegalArgumentException here, and only its character
        // count is checked, unlike the game, which throws EncoderException and also rejects an
        // encoded byte length over three times maxLength.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        return writeBytes(bytes);
    }

    public String readUtf() { return readUtf(32767); }

    public String readUtf(int maxLength) {
        // The byte count is not checked before the bytes are read, unlike the game, which throws
        // DecoderException for a negative count or one over three times maxLength; this stub
        // checks only the decoded length and throws IllegalStateException.
        int n = readVarInt();
        ByteBuffer b = readable(n);
        String s = new String(data, b.position(), n, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("The received string is longer than the allowed " + maxLength);
        return s;
    }

    public FriendlyByteBuf writeUUID(UUID id) {
        writeLong(id.getMostSignificantBits());
        return writeLong(id.getLeastSignificantBits());
    }

    public UUID readUUID() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf writeIdentifier(Identifier id) { return writeUtf(id.toString()); }

    public Identifier readIdentifier() { return Identifier.parse(readUtf(32767)); }
}
