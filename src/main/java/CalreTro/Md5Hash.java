package CalreTro;

class Md5Hash extends HashAlgorithm {
}
