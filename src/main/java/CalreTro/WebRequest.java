package CalreTro;

public interface WebRequest {
}
