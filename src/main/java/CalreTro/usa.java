package CalreTro;

public interface usa {
}
