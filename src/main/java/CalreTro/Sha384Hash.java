package CalreTro;

class Sha384Hash extends HashAlgorithm {
}
