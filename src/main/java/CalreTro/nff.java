package CalreTro;

public class nff {
}
