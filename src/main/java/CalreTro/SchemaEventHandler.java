package CalreTro;

public interface SchemaEventHandler {

    void onData(byte[] element0, String element1, String element2, String element3, boolean[] element4);

    void onComment(String element0);
}
