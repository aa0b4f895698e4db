package CalreTro;

class DsaAlgorithm extends AsymmetricAlgorithm {
}
