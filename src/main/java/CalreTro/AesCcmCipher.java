package CalreTro;

class AesCcmCipher extends SymmetricAlgorithm {
}
