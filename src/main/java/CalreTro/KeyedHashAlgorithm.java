package CalreTro;

abstract class KeyedHashAlgorithm {
}
