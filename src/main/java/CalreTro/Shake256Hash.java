package CalreTro;

class Shake256Hash extends HashAlgorithm {
}
