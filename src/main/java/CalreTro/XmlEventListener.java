package CalreTro;

public interface XmlEventListener extends XmlEventHandler {
}
