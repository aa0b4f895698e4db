package CalreTro;

class Shake128Hash extends HashAlgorithm {
}
