package CalreTro;

class AesOcbCipher extends SymmetricAlgorithm {
}
