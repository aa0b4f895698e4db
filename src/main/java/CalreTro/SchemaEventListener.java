package CalreTro;

public interface SchemaEventListener extends SchemaEventHandler {
}
