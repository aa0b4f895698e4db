package CalreTro;

class RsaAlgorithm extends AsymmetricAlgorithm {
}
