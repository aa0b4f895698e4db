package CalreTro;

class TripleDesCipher extends SymmetricAlgorithm {
}
