package CalreTro;

class BlowfishCipher extends SymmetricAlgorithm {
}
