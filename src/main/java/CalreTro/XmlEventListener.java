package CalreTro;

public interface XmlEventListener {

    void onEvent(int eventType, String data);

    void onBytes(byte[] bytes);

    void onElement(int type, String name, int index, String prefix, String namespace, String qualifiedName, int nsIndex);
}
