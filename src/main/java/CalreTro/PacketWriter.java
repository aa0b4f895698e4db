package CalreTro;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.LocalTime;

final class PacketWriter {

    static final long serverFlags = 0x1 | 0x4 | 0x8 | 0x200 | 0x800 | 0x2000 | 0x8000 | 0x20000 | 0x40000 | 0x80000 | 0x200000;
    static final int DEFAULT_PACKET_SIZE = 0xFFFFFF;
    static final int STATUS_AUTOCOMMIT = 0x0002;
    private static final int STATUS_MORE_RESULTS = 0x0008;

    private PacketWriter() {}

    static byte[] writeError(int sequenceId, SqlError error, Charset charset) {
        PacketBuffer buffer = new PacketBuffer();
        buffer.write(0xFF);
        buffer.writeInt(error.getCode(), 2);
        buffer.write('#');
        buffer.writeBytes(error.getState().getBytes(charset));
        buffer.writeBytes(String.valueOf(error.getMessage()).getBytes(charset));
        return buffer.toPacket(sequenceId);
    }

    static byte[] writeOk(int sequenceId, OkPacket ok, boolean moreResults, Charset charset) {
        PacketBuffer buffer = new PacketBuffer();
        buffer.write(0);
        buffer.writeLength(ok.affectedRows);
        buffer.writeLength(ok.insertId);
        buffer.writeInt(STATUS_AUTOCOMMIT | (moreResults ? STATUS_MORE_RESULTS : 0), 2);
        buffer.writeInt(ok.warnings, 2);
        buffer.writeBytes(ok.info.getBytes(charset));
        return buffer.toPacket(sequenceId);
    }

    static byte[] writeColumnCount(PacketBuffer buffer, int sequenceId, int count, Object metadata) {
        buffer.writeLength(count);
        return buffer.toPacket(sequenceId);
    }

    static byte[] writeColumnDefinition(PacketBuffer buffer, int sequenceId, ColumnInfo column, String originalTable, boolean withDefault, Charset charset) {
        int type = typeOf(column.dataType);
        buffer.writeText("def", charset);
        buffer.writeText("", charset);
        buffer.writeText(originalTable, charset);
        buffer.writeText(originalTable, charset);
        buffer.writeText(column.name, charset);
        buffer.writeText(column.name, charset);
        buffer.write(0x0C);
        buffer.writeInt(type == 253 || type == 254 ? 33 : 63, 2);
        buffer.writeInt(lengthOf(type), 4);
        buffer.write(type);
        buffer.writeInt(type == 252 ? 0x90 : 0, 2);
        buffer.write(type == 4 || type == 5 ? 31 : 0);
        buffer.writeInt(0, 2);
        if (withDefault) {
            buffer.write(0xFB);
        }
        return buffer.toPacket(sequenceId);
    }

    static byte[] writeEof(PacketBuffer buffer, int sequenceId, int warnings, int status, boolean moreResults) {
        buffer.write(0xFE);
        buffer.writeInt(warnings, 2);
        buffer.writeInt(status | STATUS_AUTOCOMMIT | (moreResults ? STATUS_MORE_RESULTS : 0), 2);
        return buffer.toPacket(sequenceId);
    }

    static void writeRow(RowPacket packet, ResultRequest request, int row, Charset charset) throws Exception {
        new RowEncoder(charset).encode(packet, request, row);
    }

    static void writeStreamedRow(RowPacket packet, ResultRequest request, int row, Charset charset, RowEncoder encoder) throws Exception {
        encoder.encode(packet, request, row);
    }

    static byte[] writePrepareOk(QuerySession session, long statementId, ColumnInfo[] columns, int parameters, Charset charset) {
        PacketBuffer out = new PacketBuffer();
        PacketBuffer buffer = new PacketBuffer();
        int columnCount = columns == null ? 0 : columns.length;
        buffer.write(0);
        buffer.writeInt(statementId, 4);
        buffer.writeInt(columnCount, 2);
        buffer.writeInt(parameters, 2);
        buffer.write(0);
        buffer.writeInt(0, 2);
        out.writeBytes(buffer.toPacket(session.nextSequenceId()));
        for (int i = 0; i < parameters + columnCount; i++) {
            ColumnInfo column = i < parameters ? new ColumnInfo.Builder().name("?").dataType("string").build() : columns[i - parameters];
            buffer.reset();
            out.writeBytes(writeColumnDefinition(buffer, session.nextSequenceId(), column, "", false, charset));
            if (i == parameters - 1 || i == parameters + columnCount - 1) {
                buffer.reset();
                out.writeBytes(writeEof(buffer, session.nextSequenceId(), 0, 0, false));
            }
        }
        return out.toByteArray();
    }

    static int typeOf(String dataType) {
        switch (String.valueOf(dataType)) {
            case "bool":
            case "byte":
                return 1;
            case "short":
                return 2;
            case "int":
                return 3;
            case "float":
                return 4;
            case "double":
                return 5;
            case "long":
                return 8;
            case "date":
                return 10;
            case "time":
                return 11;
            case "datetime":
                return 12;
            case "decimal":
                return 246;
            case "binary":
                return 252;
            default:
                return 253;
        }
    }

    private static int lengthOf(int type) {
        switch (type) {
            case 1:
                return 4;
            case 2:
                return 6;
            case 3:
                return 11;
            case 8:
                return 20;
            case 4:
                return 12;
            case 5:
                return 22;
            case 10:
            case 11:
                return 10;
            case 12:
                return 26;
            case 246:
                return 65;
            default:
                return 65535;
        }
    }

    static final class RowEncoder {

        private final Charset charset;

        RowEncoder(Charset charset) {
            this.charset = charset;
        }

        void encode(PacketBuffer out, ResultRequest request, int row) throws Exception {
            int count = request.getColumnCount();
            Object[] values = new Object[count];
            byte[] nulls = new byte[(count + 9) / 8];
            for (int i = 0; i < count; i++) {
                values[i] = request.getValue(row, i);
                if (values[i] == null) {
                    nulls[(i + 2) / 8] |= (byte) (1 << ((i + 2) % 8));
                }
            }
            if (!request.isBinaryProtocol()) {
                for (Object value : values) {
                    if (value == null) {
                        out.write(0xFB);
                    } else {
                        out.writeText(text(value));
                    }
                }
                return;
            }
            out.write(0);
            out.writeBytes(nulls);
            for (int i = 0; i < count; i++) {
                if (values[i] != null) {
                    writeBinary(out, typeOf(request.getColumn(i).dataType), values[i]);
                }
            }
        }

        private byte[] text(Object value) {
            if (value instanceof byte[]) {
                return (byte[]) value;
            }
            String text;
            if (value instanceof Boolean) {
                text = (Boolean) value ? "1" : "0";
            } else if (value instanceof BigDecimal) {
                text = ((BigDecimal) value).toPlainString();
            } else if (value instanceof java.sql.Timestamp) {
                text = value.toString().replaceAll("\\.0$", "");
            } else {
                text = value.toString();
            }
            return text.getBytes(charset);
        }

        private void writeBinary(PacketBuffer out, int type, Object value) {
            switch (type) {
                case 1:
                case 2:
                case 3:
                case 8:
                    long number = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue();
                    out.writeInt(number, type == 1 ? 1 : type == 2 ? 2 : type == 3 ? 4 : 8);
                    break;
                case 4:
                    out.writeInt(Float.floatToIntBits(((Number) value).floatValue()), 4);
                    break;
                case 5:
                    out.writeInt(Double.doubleToLongBits(((Number) value).doubleValue()), 8);
                    break;
                case 10:
                case 12:
                    LocalDateTime time = value instanceof java.sql.Date ? ((java.sql.Date) value).toLocalDate().atStartOfDay() : ((java.sql.Timestamp) value).toLocalDateTime();
                    out.write(type == 10 ? 4 : 11);
                    out.writeInt(time.getYear(), 2);
                    out.write(time.getMonthValue());
                    out.write(time.getDayOfMonth());
                    if (type == 12) {
                        out.write(time.getHour());
                        out.write(time.getMinute());
                        out.write(time.getSecond());
                        out.writeInt(time.getNano() / 1000, 4);
                    }
                    break;
                case 11:
                    LocalTime clock = ((java.sql.Time) value).toLocalTime();
                    out.write(8);
                    out.write(0);
                    out.writeInt(0, 4);
                    out.write(clock.getHour());
                    out.write(clock.getMinute());
                    out.write(clock.getSecond());
                    break;
                default:
                    out.writeText(text(value));
            }
        }
    }
}
