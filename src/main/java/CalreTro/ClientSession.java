package CalreTro;

import java.nio.charset.Charset;

/**
 * One session per connection: it drives the handshake, then turns each complete packet into a
 * response; subclasses supply handleQuery.
 */
abstract class ClientSession implements SessionHandler
{
    private static Object idLock;
    private static int idCounter;
    private ConnectionHost connection;
    protected SessionLogger logger;
    protected ServerContext context;
    private int id;
    private long capabilities;
    private Authenticator authenticator;
    private final PacketAssembler assembler;
    protected final ProtocolReader reader;
    protected final ProtocolWriter writer;
    protected SessionInfo session;
    protected QuerySession querySession;
    protected final String name;
    
    public ClientSession(final ConnectionHost connection, final String name, final SessionLogger logger) {
        this.connection = connection;
        this.logger = logger;
        // Ids come from the shared counter, so two sessions never get the same id until the
        // counter wraps.
        this.id = nextId();
        this.name = name;
        this.reader = new ChannelReader(this.name, this.connection);
        // The assembler and the writer both take the same reader, so they stay tied to one
        // connection.
        this.assembler = new PacketAssembler(this.reader);
        this.writer = new ChannelWriter(this.name, this.connection, this.reader);
    }
    
    public void attach(final ServerContext context) {
        this.context = context;
        (this.context.messageChannel = new MessageChannel(new MessageSink())).configure(this.context.channelSettings);
        // The negotiated flags are handed to the assembler, so packet framing follows what both
        // sides agreed.
        this.capabilities = this.context.messageChannel.negotiate(MessageChannel.clientFlags, PacketWriter.serverFlags);
        this.assembler.setCapabilities(this.capabilities);
    }
    
    @Override
    public void start() {
        // Only the first call sends a greeting; later calls return at once.
        if (this.authenticator != null) {
            return;
        }
        this.authenticator = new Authenticator(this.name, this.context, this.connection);
        this.authenticator.setServerConfig(((ServerConfigSource)this.connection).getServerConfig());
        this.authenticator.setLogger(this.logger);
        try {
            final byte[] greeting = this.authenticator.createGreeting(0, this.id, false, this.context.serverOptions);
            this.connection.send(this.name, greeting, 0, greeting.length);
        }
        catch (Exception ex) {
            // A failed greeting is only logged; the connection stays open.
            this.logger.log(0, this.name, ErrorDetails.describe(ex));
        }
    }
    
    @Override
    public void receive(final byte[] data, final int offset, final int length) {
        int remaining = length;
        int position = 0;
        // While the scramble reply is awaited, a leading handshake packet of length 36 or 8 is
        // handled on its own, and any bytes after it go through the normal loop below.
        if (this.authenticator.getState() == AuthState.SentScramble) {
            try {
                Packet handshake = null;
                if (data.length >= 36 || data.length >= 8) {
                    handshake = Packet.tryParse(data, this.capabilities);
                }
                if (handshake != null && (handshake.length == 36 || handshake.length == 8)) {
                    this.assembler.append(data, 0, handshake.length);
                    remaining -= handshake.length;
                    position += handshake.length;
                    final Packet packet = this.assembler.nextPacket();
                    this.connection.traceIncoming(this.name, packet.payload, 0, packet.payload.length);
                    this.handleAuthentication(packet, new boolean[] { false });
                }
            }
            catch (Exception ex) {
                final String message = ComponentException.messageOf(ex);
                this.logger.log(0, this.name, ErrorDetails.describe(ex));
                // The error goes out with the sequence number that follows 0, and the method
                // returns without closing the connection.
                new RawResponse(PacketWriter.writeError(Packet.nextSequence((byte)0), SqlError.GENERAL_ERROR.withMessage(message), Charsets.defaultCharset), this.writer).send();
                return;
            }
        }
        // Zero means the handshake packet took the whole buffer.
        if (remaining == 0) {
            return;
        }
        try {
            this.assembler.append(data, position, remaining);
        }
        catch (StreamClosedException closed) {
            // A closed stream is not logged; the connection is only closed.
            if (this.connection.isOpen(this.name)) {
                this.connection.close(this.name);
            }
            return;
        }
        catch (Exception ex2) {
            this.logger.log(0, this.name, ErrorDetails.describe(ex2));
            if (this.connection.isOpen(this.name)) {
                this.connection.close(this.name);
            }
            return;
        }
        boolean[] stop;
        // Drains every complete packet in the buffer and leaves the loop when a handler sets stop;
        // a null packet means more bytes are needed, so the method returns with the connection
        // open.
        do {
            Packet packet;
            try {
                packet = this.assembler.nextPacket();
            }
            catch (Exception ex3) {
                this.logger.log(0, this.name, ErrorDetails.describe(ex3));
                if (this.connection.isOpen(this.name)) {
                    this.connection.close(this.name);
                }
                return;
            }
            if (null == packet) {
                return;
            }
            this.connection.traceIncoming(this.name, packet.payload, 0, packet.payload.length);
            // The flag is fresh for each packet, so only the current handler can end the session.
            stop = new boolean[] { false };
            final long start = System.currentTimeMillis();
            SessionResponse response = null;
            if (this.querySession != null) {
                // The query session shows Busy while a packet is processed; the finally block puts
                // it back to Idle even when processing throws.
                this.querySession.setState(SessionState.Busy);
            }
            try {
                response = this.processPacket(packet, stop);
                response.send();
            }
            catch (RuntimeException ex4) {
                new RawResponse(PacketWriter.writeError(Packet.nextSequence((byte)0), SqlError.GENERAL_ERROR.withMessage(ComponentException.messageOf(ex4)), Charsets.defaultCharset), this.writer).send();
                // A runtime failure sends a general error and ends the session, and the connection
                // is closed after the loop.
                stop[0] = true;
                this.logger.log(0, this.name, ErrorDetails.describe(ex4));
            }
            finally {
                if (this.querySession != null) {
                    this.querySession.setLastActivity(System.currentTimeMillis());
                    this.querySession.setState(SessionState.Idle);
                }
            }
            final long elapsed = System.currentTimeMillis() - start;
            // Success is logged only for a non-negative result count and a session that goes on.
            if (response != null && response.getResultCount() >= 0L && !stop[0]) {
                this.logger.log(2, this.name, Util.format("The {0} was successful: {1} results ({2} ms).", "operation", Long.valueOf(response.getResultCount()), Long.valueOf(elapsed)));
            }
        } while (!stop[0]);
        // Reached only once stop is set.
        if (this.connection.isOpen(this.name)) {
            this.connection.close(this.name);
        }
    }
    
    /**
     * Ids run from 1 to 16777215 and wrap: after 16777215 the counter resets to 0, so the next id
     * is 1. The lock keeps concurrent sessions from sharing an id.
     */
    private static int nextId() {
        synchronized (ClientSession.idLock) {
            if (ClientSession.idCounter >= 16777215) {
                ClientSession.idCounter = 0;
            }
            return ++ClientSession.idCounter;
        }
    }
    
    protected abstract SessionResponse handleQuery(final QueryCommand query);
    
    /**
     * Until the authenticator reaches Authenticated, this returns the reply from the current step.
     * After that it builds the session and the query session and binds them to the connection.
     */
    protected SessionResponse handleAuthentication(final Packet packet, final boolean[] stop) {
        byte[] reply = new byte[0];
        if (this.authenticator.getState() == AuthState.SentScramble) {
            reply = this.authenticator.processScramble(packet.payload, this.context.messageChannel, this.reader);
        }
        else if (this.authenticator.getState() == AuthState.AuthSwitch) {
            reply = this.authenticator.processAuthSwitch(packet.payload);
        }
        if (this.authenticator.getState() != AuthState.Authenticated) {
            return new RawResponse(reply, this.writer);
        }
        this.session = new SessionInfo();
        final UserAccount account = this.context.catalog.findUser(this.authenticator.getUserName());
        this.session.user = account.getUser();
        this.session.user.setClientInfo(this.connection.getClientInfo(this.name));
        // Without an auth provider the query session gets no engine. With one, the credentials are
        // checked first and the engine comes from the connection.
        if (this.context.authProvider == null) {
            this.querySession = new QuerySession(this.session, this.context, this.name, this.connection, this.writer, null);
            this.querySession.setCatalog(this.context.catalog);
            if (this.authenticator.getDatabase() != null) {
                if (!this.querySession.selectDatabase(this.authenticator.getDatabase())) {
                    final String message = Util.format("Unknown database '{0}'.", this.authenticator.getDatabase());
                    this.logger.log(0, this.name, message);
                    // An unknown database answers with error 1049 / 42000; the query session is
                    // not bound and stop stays false.
                    return new ErrorResponse(this.querySession, new SqlError(1049, "42000", message));
                }
                this.session.database = this.context.catalog.getDatabase(this.authenticator.getDatabase());
            }
            this.connection.bindSession(this.name, this.querySession);
            return new RawResponse(reply, this.writer);
        }
        else {
            try {
                this.context.authProvider.authenticate(this.name, account.getLoginName(), this.authenticator.getCredentials());
            }
            catch (Exception ex) {
                final SqlError error = SqlError.ACCESS_DENIED.withMessage(ComponentException.messageOf(ex));
                this.logger.log(0, this.name, error.getMessage());
                final byte[] errorPacket = PacketWriter.writeError(Packet.nextSequence(packet.sequenceId), error, Charsets.defaultCharset);
                // A rejected login ends the session, so the connection closes once the error is
                // sent.
                stop[0] = true;
                return new RawResponse(errorPacket, this.writer);
            }
            this.querySession = new QuerySession(this.session, this.context, this.name, this.connection, this.writer, ((EngineProvider)this.connection).getQueryEngine());
            this.querySession.setCatalog(this.context.catalog);
            if (this.authenticator.getDatabase() != null) {
                if (!this.querySession.selectDatabase(this.authenticator.getDatabase())) {
                    final String message = Util.format("Unknown database '{0}'.", this.authenticator.getDatabase());
                    this.logger.log(0, this.name, message);
                    return new ErrorResponse(this.querySession, new SqlError(1049, "42000", message));
                }
                this.session.database = this.context.catalog.getDatabase(this.authenticator.getDatabase());
            }
            this.connection.bindSession(this.name, this.querySession);
            return new RawResponse(reply, this.writer);
        }
    }
    
    /**
     * Every packet goes to authentication until it succeeds. After that the text is decoded with
     * the query session's charset, or the default charset when there is none.
     */
    private SessionResponse processPacket(final Packet packet, final boolean[] stop) {
        if (this.authenticator.getState() != AuthState.Authenticated) {
            return this.handleAuthentication(packet, stop);
        }
        final Charset charset = (this.querySession != null) ? this.querySession.getCharset() : Charsets.defaultCharset;
        QueryCommand query;
        try {
            query = QueryCommand.parse(packet.payload, charset);
        }
        catch (CommandParseException parseError) {
            this.logger.log(0, this.name, Util.format("The query failed: '{0}'.", ErrorDetails.describe(parseError)));
            // A parse failure answers with an error but keeps the session open.
            return new RawResponse(PacketWriter.writeError(Packet.nextSequence(packet.sequenceId), SqlError.GENERAL_ERROR.withMessage(Util.format("The query failed: '{0}'.", ComponentException.messageOf(parseError))), charset), this.writer);
        }
        return this.handleQuery(query);
    }
    
    static {
        ClientSession.idLock = new Object();
        ClientSession.idCounter = 0;
    }
    
    /**
     * Receives channel messages and ignores them.
     */
    public class MessageSink implements ChannelListener
    {
        protected MessageSink() {
        }
        
        @Override
        public void onMessage(final String name, final String message) {
        }
    }
}
