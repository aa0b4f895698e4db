package CalreTro;

class XteaCipher extends SymmetricAlgorithm {
}
