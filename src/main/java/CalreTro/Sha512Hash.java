package CalreTro;

class Sha512Hash extends HashAlgorithm {
}
