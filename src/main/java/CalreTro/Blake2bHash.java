package CalreTro;

class Blake2bHash extends HashAlgorithm {
}
