package CalreTro;

public interface SshTerminalEvents {
}
