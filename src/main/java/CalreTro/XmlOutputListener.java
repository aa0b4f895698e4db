package CalreTro;

public interface XmlOutputListener {

    void onOutput(int messageId, String text);

    void onComplete(int messageId);
}
