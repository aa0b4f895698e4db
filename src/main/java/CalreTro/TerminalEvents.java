package CalreTro;

public interface TerminalEvents {
}
