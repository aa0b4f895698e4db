package CalreTro;

public interface WebResponse {
}
