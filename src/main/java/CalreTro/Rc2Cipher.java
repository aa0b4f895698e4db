package CalreTro;

class Rc2Cipher extends SymmetricAlgorithm {
}
