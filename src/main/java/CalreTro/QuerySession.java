package CalreTro;

import java.nio.charset.Charset;

final class QuerySession {

    private final SessionInfo info;
    private final ServerContext server;
    private final String name;
    private final ConnectionHost connection;
    private final ProtocolWriter output;
    private QueryEngine engine;
    private Catalog catalog;
    private SqlExecutor executor;
    private SessionState state = SessionState.Idle;
    private long lastActivity;
    private final int collation = 33;

    QuerySession(SessionInfo info, ServerContext server, String name, ConnectionHost connection, ProtocolWriter output, QueryEngine engine) {
        this.info = info;
        this.server = server;
        this.name = name;
        this.connection = connection;
        this.output = output;
        this.engine = engine;
    }

    void setState(SessionState state) {
        this.state = state;
    }

    void setLastActivity(long time) {
        this.lastActivity = time;
    }

    void setCatalog(Catalog catalog) {
        this.catalog = catalog;
        if (engine == null) {
            engine = catalog.engine;
        }
    }

    boolean selectDatabase(String database) {
        return catalog.getDatabase(database) != null;
    }

    SqlExecutor getExecutor(Database database) throws Exception {
        if (executor == null) {
            executor = engine.open();
        }
        if (database != null) {
            executor.setSchema(database.name);
        }
        return executor;
    }

    void close() {
        if (executor != null) {
            executor.close();
        }
    }

    Charset getCharset() {
        return Charsets.forCollation(collation);
    }

    int getCollation() {
        return collation;
    }

    String getName() {
        return name;
    }

    ProtocolWriter getOutput() {
        return output;
    }

    ServerContext getServer() {
        return server;
    }

    SessionSettings getSettings() {
        return server.settings;
    }

    boolean isActive() {
        return connection.isOpen(name);
    }

    int nextSequenceId() {
        return output.nextSequenceId();
    }
}
