package CalreTro;

public interface SshListener {

    void onConnected(int errorCode, String type);

    void onStatusChange(String type, int errorCode, String message);

    void onDirEntry(String message, String s, boolean b1, long i1, String s1, boolean b2);

    void onDisconnected(int errorCode, String type);

    void onTransferEnded(int dataId, String message, String type);

    void onCustomAuth(int dataId, String message, String type, String s);

    void onLog(int dataId, String type, String message);

    void onMessages(String[] type);

    void onKeyboardInteractive(String s, String s1, String s2, String[] s3, boolean b);

    void onServerAuthentication(byte[] b1, String s, String s1, String s2, String s3, String s4, boolean[] b2);

    void onStatus(String message);

    void onTransferStarted(int dataId, String message, String type);

    void onTransfer(int dataId, String message, String type, long i1, int i2, byte[] b1, boolean[] b2);
}
