package CalreTro;

class AesGcmCipher extends SymmetricAlgorithm {
}
