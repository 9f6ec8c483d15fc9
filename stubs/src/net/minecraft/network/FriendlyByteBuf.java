// Stand-in for Minecraft: a packet buffer; m_130130_ writes a VarInt, m_130242_ reads one.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int read;

    public FriendlyByteBuf m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) out.write(value & 0x7F | 0x80);
        out.write(value);
        return this;
    }

    public int m_130242_() {
        // Bytes written after the first read are never read, unlike Minecraft's buffer.
        if (in == null) in = out.toByteArray();
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in[read++];
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
    }
}
