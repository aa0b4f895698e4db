package CalreTro;

public interface EngineEventHandler {

    void onEvent(int code);

    void onMessage(int inType, String target);

    void onFlags(int inType, int length, boolean[] data);

    void onProperty(String name, String value);

    void onNamedValue(int flags, String nsUri, String value);

    void onProgress(int category, long sequence, long skipped, int value);

    void onData(byte[] data, String first, String second, String third, boolean[] flags);

    void onText(String text);

    void onEnd(int elementIndex);

    void onBlock(int messageIndex, long bundleOffset, int messageLength, byte[] output);
}
