package CalreTro;

class Sha256Hash extends HashAlgorithm {
}
