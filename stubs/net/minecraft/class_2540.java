// Stand-in for Minecraft's PacketByteBuf (class_2540): longs written and read back in order.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
    /**
     * A fixed 4096 bytes that overflows past 512 longs, where the game's buffer grows.
     */
    private final ByteBuffer buf = ByteBuffer.allocate(4096);
    private int read;

    public class_2540 writeLong(long value) {
        buf.putLong(value);
        return this;
    }

    public long readLong() {
        long value = buf.getLong(read);
        read += 8;
        return value;
    }
}
