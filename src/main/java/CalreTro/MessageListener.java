package CalreTro;

public interface MessageListener extends MessageCallback {
}
