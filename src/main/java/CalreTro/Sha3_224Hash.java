package CalreTro;

class Sha3_224Hash extends HashAlgorithm {
}
