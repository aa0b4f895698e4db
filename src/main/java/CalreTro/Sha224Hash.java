package CalreTro;

class Sha224Hash extends HashAlgorithm {
}
