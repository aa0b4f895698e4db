package CalreTro;

abstract class CommandHandler {

    protected final ServerContext server;
    protected final QuerySession session;

    protected CommandHandler(ServerContext server, QuerySession session) {
        this.server = server;
        this.session = session;
    }

    public abstract SessionResponse execute(QueryCommand command) throws Exception;

    protected SqlExecutor executorFor(Database database) throws Exception {
        return session.getExecutor(database);
    }
}
