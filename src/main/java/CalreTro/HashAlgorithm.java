package CalreTro;

abstract class HashAlgorithm {
}
