// Stand-in for Minecraft 1.20.1 / Forge 47: a byte buffer written and read in order.
package net.minecraft.network;

import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] bytes = new byte[32];
    private int writerIndex;
    private int readerIndex;

    private void put(int b) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, writerIndex * 2);
        bytes[writerIndex++] = (byte) b;
    }

    private int get() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return bytes[readerIndex++] & 0xFF;
    }

    /** writeVarInt: seven bits a byte, high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            put(value & 0x7F | 0x80);
            value >>>= 7;
        }
        put(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            int b = get();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130091_(long[] values) {
        m_130130_(values.length);
        for (long value : values) {
            for (int shift = 56; shift >= 0; shift -= 8) put((int) (value >>> shift));
        }
        return this;
    }

    public long[] m_178381_() {
        // No size check here; the real reader rejects a count larger than the readable bytes can
        // hold before allocating.
        long[] values = new long[m_130242_()];
        for (int i = 0; i < values.length; i++) {
            for (int b = 0; b < 8; b++) values[i] = values[i] << 8 | get();
        }
        return values;
    }
}
