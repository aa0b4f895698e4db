package CalreTro;

public interface SchemaEventHandler {

    void onData(byte[] data, String first, String second, String third, boolean[] flags);

    void onComment(String text);
}
