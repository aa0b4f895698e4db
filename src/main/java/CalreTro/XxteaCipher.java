package CalreTro;

class XxteaCipher extends SymmetricAlgorithm {
}
