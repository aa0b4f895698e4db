package CalreTro;

class Rc4Cipher extends SymmetricAlgorithm {
}
