package CalreTro;

class RijndaelCipher extends SymmetricAlgorithm {
}
