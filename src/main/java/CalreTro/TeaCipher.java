package CalreTro;

class TeaCipher extends SymmetricAlgorithm {
}
