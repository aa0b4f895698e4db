package CalreTro;

import java.io.ByteArrayOutputStream;

final class Packet {

    private static final int MAX_PAYLOAD = 0xFFFFFF;

    final byte[] payload;
    final int length;
    final byte sequenceId;

    private Packet(byte[] payload, int length, byte sequenceId) {
        this.payload = payload;
        this.length = length;
        this.sequenceId = sequenceId;
    }

    static Packet tryParse(byte[] data, long capabilities) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        int position = 0;
        while (data.length - position >= 4) {
            int size = (data[position] & 0xFF) | (data[position + 1] & 0xFF) << 8 | (data[position + 2] & 0xFF) << 16;
            byte sequence = data[position + 3];
            if (data.length - position - 4 < size) {
                return null;
            }
            payload.write(data, position + 4, size);
            position += 4 + size;
            if (size < MAX_PAYLOAD) {
                return new Packet(payload.toByteArray(), position, sequence);
            }
        }
        return null;
    }

    static byte nextSequence(byte sequenceId) {
        return (byte) ((sequenceId + 1) & 0xFF);
    }
}
