package CalreTro;

final class Util {

    private Util() {}
}
