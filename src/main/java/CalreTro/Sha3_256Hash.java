package CalreTro;

class Sha3_256Hash extends HashAlgorithm {
}
