package CalreTro;

final class ServerContext implements SessionLogger {

    MessageChannel messageChannel;
    Object channelSettings;
    long serverOptions;
    Catalog catalog;
    AuthProvider authProvider;
    final SessionSettings settings = new SessionSettings();
    SessionLogger logger;

    @Override
    public void log(int level, String session, String text) {
        if (logger != null) {
            logger.log(level, session, text);
        }
    }
}
