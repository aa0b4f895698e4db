package CalreTro;

class Md2Hash extends HashAlgorithm {
}
