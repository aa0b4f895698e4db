package CalreTro;

public interface As4Events {

    void onMessageId(int sender, String messageId);

    void onSessionId(int sender, String sessionId);

    void onStatus(int sender);

    void onEventLog(int sender, String eventLog);

    void onConnected(String ipAddress, String port);

    void onDisconnected(String ipAddress, String port);

    void onCommandResult(String command, String result, String responseCode, String responseBody);

    void onLogMessage(String direction, String command, String logMessage, String verboseLevel, String connectionId, boolean abort);

    void onDataOut(String direction, String localHost, String localPort, byte[] b);

    void onDataIn(byte[] b, String remoteHost, String remotePort, String msgId, boolean[] abort);

    void onDirection(String direction);

    void onDirectionCode(int direction);

    void onHeaders(String callId, String[] headers, String ipAddress, boolean[] abort);

    void onTransfer(int partNum, long totalParts, int percent, byte[] b);
}
