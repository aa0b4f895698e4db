package CalreTro;

public interface SshListener extends SshEvents {
}
