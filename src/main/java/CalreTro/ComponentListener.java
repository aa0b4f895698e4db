package CalreTro;

public interface ComponentListener extends ComponentEvents {
}
