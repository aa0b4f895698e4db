package CalreTro;

public interface As4Listener extends As4Events {
}
