package CalreTro;

class TwofishCipher extends SymmetricAlgorithm {
}
