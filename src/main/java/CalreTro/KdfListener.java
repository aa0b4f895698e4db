package CalreTro;

public interface KdfListener extends KdfCallback {
}
