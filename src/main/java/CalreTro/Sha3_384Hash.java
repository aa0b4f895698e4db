package CalreTro;

class Sha3_384Hash extends HashAlgorithm {
}
