package CalreTro;

abstract class SymmetricAlgorithm {
}
