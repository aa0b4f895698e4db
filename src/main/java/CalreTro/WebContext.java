package CalreTro;

public interface WebContext {
}
