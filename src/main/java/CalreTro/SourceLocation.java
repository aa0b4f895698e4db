package CalreTro;

public class SourceLocation {
}
