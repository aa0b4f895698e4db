package CalreTro;

public interface SshTerminalListener {

    void a(int commandCode, String status);

    void a(String filename, int voff, String text);

    void b(int commandCode, String filePerms);

    void c(int commandCode, String line);

    void a(int commandCode, String fingerprint, String err);

    void a(String title, int dispEmulRes, int dispSvRes, int dispVsRes, int secLevel, int availSteps, int remoteDispEmulRes, int remoteDispSvRes, boolean[] allow256Colors);

    void a(String text);

    void a(String fontName, byte[] fontData, boolean resizable);

    void b(String keyType);

    void c(String keyType);

    void a(String dlgLabel, String url, String title, int width, String body, int fileSize, boolean[] showTooltips);

    void d(String command);

    void a(String wndLabel, String path, byte[] data, boolean[] promptFileSave);

    void a(String filterPrefix, String globalFilterSuffix, byte[] filterData);

    void a(String[] channelsInfo);

    void a(String filename, String message, String fingerprint, String[] keyLen, boolean exportFileOverwrite);

    void a(byte[] comparedKey, String dlgName, String userText, String errorText, String helpLink, String helpTopic, boolean[] disableOpts);

    void e(String wndLabel);
}
