package CalreTro;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

class PacketBuffer extends ByteArrayOutputStream {

    void writeInt(long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            write((int) (value >>> (8 * i)) & 0xFF);
        }
    }

    void writeLength(long value) {
        if (value < 251) {
            write((int) value);
        } else if (value < 0x10000) {
            write(0xFC);
            writeInt(value, 2);
        } else if (value < 0x1000000) {
            write(0xFD);
            writeInt(value, 3);
        } else {
            write(0xFE);
            writeInt(value, 8);
        }
    }

    void writeText(byte[] value) {
        writeLength(value.length);
        write(value, 0, value.length);
    }

    void writeText(String value, Charset charset) {
        writeText((value == null ? "" : value).getBytes(charset));
    }

    byte[] toPacket(int sequenceId) {
        byte[] packet = new byte[count + 4];
        packet[0] = (byte) count;
        packet[1] = (byte) (count >> 8);
        packet[2] = (byte) (count >> 16);
        packet[3] = (byte) sequenceId;
        System.arraycopy(buf, 0, packet, 4, count);
        return packet;
    }
}
