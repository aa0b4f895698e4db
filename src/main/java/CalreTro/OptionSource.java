package CalreTro;

public interface OptionSource {
}
