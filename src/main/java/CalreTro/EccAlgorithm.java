package CalreTro;

class EccAlgorithm extends AsymmetricAlgorithm {
}
