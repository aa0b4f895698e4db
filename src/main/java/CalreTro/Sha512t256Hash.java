package CalreTro;

class Sha512t256Hash extends HashAlgorithm {
}
