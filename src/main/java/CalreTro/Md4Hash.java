package CalreTro;

class Md4Hash extends HashAlgorithm {
}
