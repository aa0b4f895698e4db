package CalreTro;

final class PacketReader {

    private final byte[] data;
    private int position;

    PacketReader(byte[] data) {
        this.data = data;
    }

    int readByte() {
        return data[position++];
    }

    int readShort() {
        return (int) readNumber(2);
    }

    int readInt() {
        return (int) readNumber(4);
    }

    long readLong() {
        return readNumber(8);
    }

    long readLength() {
        int first = data[position++] & 0xFF;
        return first < 0xFB ? first : readNumber(first == 0xFC ? 2 : first == 0xFD ? 3 : 8);
    }

    byte[] readBytes(int length) {
        if (length < 0 || position + length > data.length) {
            throw new ArrayIndexOutOfBoundsException("The packet ends before its value.");
        }
        byte[] bytes = java.util.Arrays.copyOfRange(data, position, position + length);
        position += length;
        return bytes;
    }

    int remaining() {
        return data.length - position;
    }

    String readString() {
        int end = position;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        String text = new String(data, position, end - position, java.nio.charset.StandardCharsets.UTF_8);
        position = Math.min(end + 1, data.length);
        return text;
    }

    private long readNumber(int bytes) {
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            value |= (long) (data[position++] & 0xFF) << (8 * i);
        }
        return value;
    }
}
