package CalreTro;

class Blake2sHash extends HashAlgorithm {
}
