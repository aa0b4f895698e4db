package CalreTro;

import java.nio.charset.Charset;
import java.util.Arrays;

final class QueryCommand {

    static final int QUIT = 0x01;
    static final int INIT_DB = 0x02;
    static final int QUERY = 0x03;
    static final int PING = 0x0E;
    static final int STMT_PREPARE = 0x16;
    static final int STMT_EXECUTE = 0x17;
    static final int STMT_SEND_LONG_DATA = 0x18;
    static final int STMT_CLOSE = 0x19;
    static final int STMT_RESET = 0x1A;

    private static final String[] NAMES = { "COM_SLEEP", "COM_QUIT", "COM_INIT_DB", "COM_QUERY", "COM_FIELD_LIST",
        "COM_CREATE_DB", "COM_DROP_DB", "COM_REFRESH", "COM_SHUTDOWN", "COM_STATISTICS", "COM_PROCESS_INFO",
        "COM_CONNECT", "COM_PROCESS_KILL", "COM_DEBUG", "COM_PING", "COM_TIME", "COM_DELAYED_INSERT",
        "COM_CHANGE_USER", "COM_BINLOG_DUMP", "COM_TABLE_DUMP", "COM_CONNECT_OUT", "COM_REGISTER_SLAVE",
        "COM_STMT_PREPARE", "COM_STMT_EXECUTE", "COM_STMT_SEND_LONG_DATA", "COM_STMT_CLOSE", "COM_STMT_RESET",
        "COM_SET_OPTION", "COM_STMT_FETCH" };

    private final int command;
    private final long statementId;
    private final byte[] data;
    private final String text;

    private QueryCommand(int command, long statementId, byte[] data, String text) {
        this.command = command;
        this.statementId = statementId;
        this.data = data;
        this.text = text;
    }

    static QueryCommand parse(byte[] payload, Charset charset) throws CommandParseException {
        if (payload.length == 0) {
            throw new CommandParseException("The command packet is empty.");
        }
        int command = payload[0] & 0xFF;
        if (command >= STMT_EXECUTE && command <= STMT_RESET || command == 0x1C) {
            if (payload.length < 5) {
                throw new CommandParseException(commandName(command) + " has no statement id.");
            }
            long id = new PacketReader(Arrays.copyOfRange(payload, 1, 5)).readInt() & 0xFFFFFFFFL;
            return new QueryCommand(command, id, Arrays.copyOfRange(payload, 5, payload.length), null);
        }
        byte[] data = Arrays.copyOfRange(payload, 1, payload.length);
        return new QueryCommand(command, 0, data, new String(data, charset));
    }

    static String commandName(int command) {
        return command >= 0 && command < NAMES.length ? NAMES[command] : "COM_" + command;
    }

    int getCommand() {
        return command;
    }

    long getStatementId() {
        return statementId;
    }

    byte[] getData() {
        return data;
    }

    String getText() {
        return text;
    }
}
