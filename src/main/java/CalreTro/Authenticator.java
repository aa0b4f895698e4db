package CalreTro;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

final class Authenticator {

    static final String SERVER_VERSION = "5.7.99-CalreTro";
    private static final String NATIVE_PASSWORD = "mysql_native_password";
    private static final long CONNECT_WITH_DB = 0x8;
    private static final long CLIENT_SSL = 0x800;
    private static final long SECURE_CONNECTION = 0x8000;
    private static final long PLUGIN_AUTH = 0x80000;
    private static final long PLUGIN_AUTH_LENENC = 0x200000;

    private final String name;
    private final ServerContext context;
    private final ConnectionHost connection;
    private final byte[] scramble = new byte[20];
    private ServerConfig serverConfig;
    private SessionLogger logger;
    private ProtocolReader reader;
    private AuthState state = AuthState.SentScramble;
    private String userName;
    private String database;
    private byte[] credentials = new byte[0];

    Authenticator(String name, ServerContext context, ConnectionHost connection) {
        this.name = name;
        this.context = context;
        this.connection = connection;
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < scramble.length; i++) {
            scramble[i] = (byte) (0x21 + random.nextInt(0x5E));
        }
    }

    void setServerConfig(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    void setLogger(SessionLogger logger) {
        this.logger = logger;
    }

    AuthState getState() {
        return state;
    }

    String getUserName() {
        return userName;
    }

    String getDatabase() {
        return database;
    }

    Object getCredentials() {
        return credentials;
    }

    byte[] createGreeting(int sequenceId, int connectionId, boolean secure, long serverOptions) {
        long capabilities = (PacketWriter.serverFlags | serverOptions) & (secure ? ~0L : ~CLIENT_SSL);
        PacketBuffer buffer = new PacketBuffer();
        buffer.write(10);
        buffer.writeBytes((SERVER_VERSION + "\0").getBytes(StandardCharsets.US_ASCII));
        buffer.writeInt(connectionId, 4);
        buffer.write(scramble, 0, 8);
        buffer.write(0);
        buffer.writeInt(capabilities, 2);
        buffer.write(33);
        buffer.writeInt(PacketWriter.STATUS_AUTOCOMMIT, 2);
        buffer.writeInt(capabilities >> 16, 2);
        buffer.write(scramble.length + 1);
        buffer.writeBytes(new byte[10]);
        buffer.write(scramble, 8, 12);
        buffer.write(0);
        buffer.writeBytes((NATIVE_PASSWORD + "\0").getBytes(StandardCharsets.US_ASCII));
        return buffer.toPacket(sequenceId);
    }

    byte[] processScramble(byte[] payload, MessageChannel channel, ProtocolReader reader) {
        this.reader = reader;
        PacketReader in = new PacketReader(payload);
        long capabilities = in.readInt() & 0xFFFFFFFFL;
        in.readBytes(28);
        userName = in.readString();
        if ((capabilities & PLUGIN_AUTH_LENENC) != 0) {
            credentials = in.readBytes((int) in.readLength());
        } else if ((capabilities & SECURE_CONNECTION) != 0) {
            credentials = in.readBytes(in.readByte() & 0xFF);
        } else {
            credentials = in.readString().getBytes(StandardCharsets.UTF_8);
        }
        if ((capabilities & CONNECT_WITH_DB) != 0 && in.remaining() > 0) {
            database = in.readString();
            if (database.isEmpty()) {
                database = null;
            }
        }
        String plugin = (capabilities & PLUGIN_AUTH) != 0 && in.remaining() > 0 ? in.readString() : NATIVE_PASSWORD;
        if (!plugin.isEmpty() && !NATIVE_PASSWORD.equals(plugin)) {
            state = AuthState.AuthSwitch;
            PacketBuffer buffer = new PacketBuffer();
            buffer.write(0xFE);
            buffer.writeBytes((NATIVE_PASSWORD + "\0").getBytes(StandardCharsets.US_ASCII));
            buffer.writeBytes(scramble);
            buffer.write(0);
            return buffer.toPacket(reader.sequenceId + 1);
        }
        return verify();
    }

    byte[] processAuthSwitch(byte[] payload) {
        credentials = payload;
        return verify();
    }

    private byte[] verify() {
        String stored = serverConfig.passwords.get(userName);
        boolean accepted = false;
        try {
            accepted = stored != null && context.catalog.findUser(userName) != null
                    && new PasswordCodec(credentials, scramble, stored, serverConfig.cipherKey).isReady();
        } catch (Exception ex) {
            logger.log(0, name, ErrorDetails.describe(ex));
        }
        int sequenceId = reader.sequenceId + 1;
        if (!accepted) {
            state = AuthState.Failed;
            String message = Util.format("Access denied for user '{0}'@'{1}' (using password: {2})", userName,
                    connection.getClientInfo(name), credentials.length > 0 ? "YES" : "NO");
            logger.log(0, name, message);
            return PacketWriter.writeError(sequenceId, SqlError.ACCESS_DENIED.withMessage(message), Charsets.defaultCharset);
        }
        state = AuthState.Authenticated;
        return PacketWriter.writeOk(sequenceId, new OkPacket(0, 0, 0, ""), false, Charsets.defaultCharset);
    }
}
