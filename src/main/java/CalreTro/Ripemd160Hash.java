package CalreTro;

class Ripemd160Hash extends HashAlgorithm {
}
