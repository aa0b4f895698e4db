package CalreTro;

abstract class AsymmetricAlgorithm {
}
