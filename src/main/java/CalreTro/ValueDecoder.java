package CalreTro;

import java.math.BigDecimal;
import java.nio.charset.Charset;

final class ValueDecoder {

    private ValueDecoder() {}

    static Object decode(int type, PacketReader reader, Charset charset) {
        switch (type) {
            case 1:
                return (byte) reader.readByte();
            case 2:
            case 13:
                return (short) reader.readShort();
            case 3:
            case 9:
                return reader.readInt();
            case 8:
                return reader.readLong();
            case 4:
                return Float.intBitsToFloat(reader.readInt());
            case 5:
                return Double.longBitsToDouble(reader.readLong());
            case 0:
            case 246:
                return new BigDecimal(new String(reader.readBytes((int) reader.readLength()), charset));
            case 7:
            case 10:
            case 12:
                return decodeDate(type, reader);
            case 11:
                return decodeTime(reader);
            case 15:
            case 245:
            case 247:
            case 248:
            case 253:
            case 254:
                return new String(reader.readBytes((int) reader.readLength()), charset);
            case 6:
                return null;
            default:
                return reader.readBytes((int) reader.readLength());
        }
    }

    private static Object decodeDate(int type, PacketReader reader) {
        int length = reader.readByte();
        if (length == 0) {
            return null;
        }
        int[] parts = new int[7];
        if (length >= 4) {
            parts[0] = reader.readShort();
            parts[1] = reader.readByte();
            parts[2] = reader.readByte();
        }
        if (length >= 7) {
            parts[3] = reader.readByte();
            parts[4] = reader.readByte();
            parts[5] = reader.readByte();
        }
        if (length >= 11) {
            parts[6] = reader.readInt();
        }
        if (type == 10) {
            return java.sql.Date.valueOf(java.time.LocalDate.of(parts[0], parts[1], parts[2]));
        }
        return java.sql.Timestamp.valueOf(java.time.LocalDateTime.of(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6] * 1000));
    }

    private static String decodeTime(PacketReader reader) {
        int length = reader.readByte();
        if (length == 0) {
            return "00:00:00";
        }
        boolean negative = reader.readByte() == 1;
        long hours = reader.readInt() * 24L + reader.readByte();
        String text = String.format("%s%02d:%02d:%02d", negative ? "-" : "", hours, reader.readByte(), reader.readByte());
        return length >= 12 ? text + String.format(".%06d", reader.readInt()) : text;
    }
}
