package CalreTro;

class ChaCha20Poly1305Cipher extends SymmetricAlgorithm {
}
