package CalreTro;

public interface TerminalListener {

    void a(int commandCode, String status);

    void a(String filename, int voff, String text);

    void b(int commandCode, String filePerms);

    void c(int commandCode, String line);

    void a(int commandCode, String fingerprint, String err);

    void a(int dispEmulRes, int dispSvRes, int dispVsRes, int securLevel);

    void a(int btnCode, String label, int radGroup, byte[] bmpData, boolean italic, boolean altPos);

    void b(int btnCode, String label, int radGroup, byte[] bmpData, boolean italic, boolean altPos);

    void a();

    void a(byte[] comparedKey, String dlgName, String userText, String errorText, boolean[] disableOpts);

    void a(String fontName);

    void a(String wndLbl, int jobId, int jobStatus);

    void a(String wndLabel, int jobHandle);
}
