package CalreTro;

class Sha3_512Hash extends HashAlgorithm {
}
