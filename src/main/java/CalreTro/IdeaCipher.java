package CalreTro;

class IdeaCipher extends SymmetricAlgorithm {
}
