package CalreTro;

class ElGamalAlgorithm extends AsymmetricAlgorithm {
}
