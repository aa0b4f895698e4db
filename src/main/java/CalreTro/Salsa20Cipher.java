package CalreTro;

class Salsa20Cipher extends SymmetricAlgorithm {
}
