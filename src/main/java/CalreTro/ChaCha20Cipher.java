package CalreTro;

class ChaCha20Cipher extends SymmetricAlgorithm {
}
