package CalreTro;

class DesCipher extends SymmetricAlgorithm {
}
