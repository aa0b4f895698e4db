package CalreTro;

class Sha512t224Hash extends HashAlgorithm {
}
